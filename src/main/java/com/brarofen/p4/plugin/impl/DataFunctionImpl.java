/*
 * Implements the plugin-side data bridge. Every request is wrapped in a DelegateHttpRequest and
 * run through the application data cache. The typed call then reads the body through
 * GZipHttpResponseProcessor and parses it as JSON with the shared Gson. Failures reach the caller
 * as ExecutionException.
 */
package com.brarofen.p4.plugin.impl;

import com.google.gson.JsonSyntaxException;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.plugin.bridge.function.DataFunction;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.exception.HttpException;
import com.brarofen.rpc.http.processor.GZipHttpResponseProcessor;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;

public class DataFunctionImpl implements DataFunction {
  
  private static <T> T process(String content, Type typeOfT) throws ContentParseException {
    try {
      return GsonHolder.getGson().fromJson(content, typeOfT);
    } catch (JsonSyntaxException e) {
      // Malformed JSON becomes a ContentParseException that carries the raw content.
      throw new ContentParseException(e.getMessage(), content);
    }
  }

  @Override
  public <T> T execute(HttpUriRequest request, Type typeOfT)
      throws ExecutionException {
    HttpResponse response = fetch(request);
    try {
      // HTTP and parse failures are wrapped in ExecutionException; a failed fetch already throws
      // one.
      return process(new GZipHttpResponseProcessor().process(response), typeOfT);
    } catch (HttpException e) {
      throw new ExecutionException(e);
    } catch (ContentParseException e) {
      throw new ExecutionException(e);
    }
  }

  @Override
  public HttpResponse execute(HttpUriRequest request) {
    try {
      return fetch(request);
    } catch (ExecutionException e) {
      // the raw call has no failure channel: a failed request gives no response
      return null;
    }
  }

  private static HttpResponse fetch(HttpUriRequest request) throws ExecutionException {
    DelegateHttpRequest request1 = new DelegateHttpRequest();
    // The cast needs an HttpRequestBase; any other HttpUriRequest throws ClassCastException.
    request1.setRequest((HttpRequestBase) request);
    return PhoenixApplication.getDataCache().execute(request1);
  }

  @Override
  public int getHttpStatusCode(ExecutionException e) {
    Throwable t = e.getCause();
    // Walks the cause chain and returns the status of the first HttpException: a wrapped 404 gives
    // 404, and a parse failure gives 503.
    while (t != null) {
      if (t instanceof HttpException) {
        return ((HttpException) t).getStatusCode();
      }
      t = t.getCause();
    }
    return 503;
  }

}
