package com.brarofen.base.http;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes an Apache HTTP client fit for the app's background calls: bounded connect and read times,
 * so a silent server cannot hold the calling thread.
 */
public final class HttpClientWrapper {

  static final int TIMEOUT_MILLIS = 15000;

  private HttpClientWrapper() {
  }

  public static HttpClient newInstance(HttpClient client) {
    HttpParams params = client.getParams();
    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MILLIS);
    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MILLIS);
    return client;
  }
}
