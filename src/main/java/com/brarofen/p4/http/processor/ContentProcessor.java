package com.brarofen.p4.http.processor;

import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;

/**
 * Turns the text of a web API answer into its model.
 */
public abstract class ContentProcessor<T> implements Processor<String, T, ContentParseException> {

  @Override
  public abstract T process(String content) throws ContentParseException;
}
