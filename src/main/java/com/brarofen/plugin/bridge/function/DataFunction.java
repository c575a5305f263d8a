/*
 * Runs Apache HttpClient requests, returning the raw response or a value of a given reflect Type;
 * getHttpStatusCode maps the latter's ExecutionException to a status code.
 */
package com.brarofen.plugin.bridge.function;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public interface DataFunction extends BaseFunction {

  HttpResponse execute(HttpUriRequest request);

  <T> T execute(HttpUriRequest request, Type type) throws ExecutionException;

  int getHttpStatusCode(ExecutionException e);

}
