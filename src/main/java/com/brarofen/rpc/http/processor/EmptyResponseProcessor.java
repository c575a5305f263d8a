package com.brarofen.rpc.http.processor;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/** For requests whose answer carries nothing: a success gives null, another status fails. */
public class EmptyResponseProcessor implements Processor<HttpResponse, Void, ExecutionException> {

  @Override
  public Void process(HttpResponse response) throws ExecutionException {
    try {
      if (response.getEntity() != null) {
        EntityUtils.toByteArray(response.getEntity());
      }
    } catch (IOException e) {
      throw new ExecutionException(e);
    }
    int status = response.getStatusLine().getStatusCode();
    if (status < 200 || status >= 300) {
      throw new ExecutionException(
          new com.brarofen.rpc.http.exception.HttpException(status, "status " + status));
    }
    return null;
  }
}
