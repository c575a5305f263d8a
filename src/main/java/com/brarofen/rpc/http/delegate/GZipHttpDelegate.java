package com.brarofen.rpc.http.delegate;

import com.brarofen.rpc.http.exception.HttpException;
import com.brarofen.rpc.http.processor.GZipHttpResponseProcessor;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import org.apache.http.HttpResponse;

import java.util.concurrent.ExecutionException;

/** A call whose answer is text, gzip-encoded or not, that a content processor parses. */
public class GZipHttpDelegate<R extends AbstractHttpRequestBuilder, T> extends HttpDelegate<R, T> {

  private final Processor<String, T, ? extends Exception> contentProcessor;

  public GZipHttpDelegate(R requestBuilder,
      final Processor<String, T, ? extends Exception> contentProcessor) {
    super(requestBuilder, new Processor<HttpResponse, T, ExecutionException>() {
      @Override
      public T process(HttpResponse response) throws ExecutionException {
        String content;
        try {
          content = new GZipHttpResponseProcessor().process(response);
        } catch (HttpException e) {
          throw new ExecutionException(e);
        }
        return parse(contentProcessor, content);
      }
    });
    this.contentProcessor = contentProcessor;
  }

  /** Parses content read earlier, for example from a cache. */
  public T processContent(String content) throws ExecutionException {
    return parse(contentProcessor, content);
  }

  static <T> T parse(Processor<String, T, ? extends Exception> processor, String content)
      throws ExecutionException {
    try {
      return processor.process(content);
    } catch (Exception e) {
      if (e instanceof ExecutionException) {
        throw (ExecutionException) e;
      }
      throw new ExecutionException(e);
    }
  }
}
