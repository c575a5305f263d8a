package com.brarofen.p4.http.processor;

import com.google.gson.Gson;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.rpc.http.processor.Processor;

/**
 * Turns the JSON text of a web API answer into its model with the store's shared Gson.
 */
public abstract class GsonProcessor<T> implements Processor<String, T, Exception> {

  protected final Gson gson = GsonHolder.getGson();

  @Override
  public abstract T process(String jsonString);
}
