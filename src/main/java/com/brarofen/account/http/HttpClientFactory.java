package com.brarofen.account.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Makes the HTTP clients of the account requests, each with its own connections and cookies.
 */
public class HttpClientFactory {

  private HttpClientFactory() {}

  public static HttpClient newInstance(int connectionTimeout, int socketTimeout) {
    HttpParams params = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
    HttpConnectionParams.setSoTimeout(params, socketTimeout);
    return new DefaultHttpClient(params);
  }
}
