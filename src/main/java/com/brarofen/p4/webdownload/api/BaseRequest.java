package com.brarofen.p4.webdownload.api;

import android.content.Context;

import com.brarofen.rpc.http.client.PhoenixHttpClient;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * A request of the web download's own API, sent with the timeout that each request gives.
 */
public abstract class BaseRequest extends AbstractHttpRequestBuilder {

  protected final Context context;

  protected BaseRequest(Context context) {
    this.context = context;
  }

  /** Connection and read timeout in milliseconds. */
  protected abstract int getTimeout();

  /** The answer's body; an IOException for a failed request or a status other than 200. */
  public String execute() throws IOException {
    PhoenixHttpClient client = new PhoenixHttpClient();
    HttpConnectionParams.setConnectionTimeout(client.getParams(), getTimeout());
    HttpConnectionParams.setSoTimeout(client.getParams(), getTimeout());
    HttpResponse response = client.execute(build());
    int status = response.getStatusLine().getStatusCode();
    if (status != 200) {
      throw new IOException("HTTP " + status + " for " + getUrl());
    }
    return EntityUtils.toString(response.getEntity(), "UTF-8");
  }
}
