package com.brarofen.rpc.http.client;

import com.brarofen.base.config.GlobalConfig;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

import java.net.URI;

/**
 * The libraries' HTTP client: timeouts, the app's user agent and, when the stand-in server is set
 * (GlobalConfig.getServer), every request for another host goes to that server instead.
 */
public class PhoenixHttpClient extends DefaultHttpClient {

  private static final int TIMEOUT_MILLIS = 20000;

  public PhoenixHttpClient() {
    super();
    HttpParams params = getParams();
    HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MILLIS);
    HttpConnectionParams.setSoTimeout(params, TIMEOUT_MILLIS);
    HttpProtocolParams.setUserAgent(params, "ExampleMarket/" + android.os.Build.VERSION.RELEASE);
  }

  @Override
  protected HttpRoutePlanner createHttpRoutePlanner() {
    final HttpRoutePlanner direct = new DefaultHttpRoutePlanner(getConnectionManager()
        .getSchemeRegistry());
    return new HttpRoutePlanner() {
      @Override
      public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context)
          throws HttpException {
        String server = GlobalConfig.getServer();
        if (server != null && !GlobalConfig.isLoopbackHost(target.getHostName())) {
          URI uri = URI.create(server);
          return new HttpRoute(new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme()));
        }
        return direct.determineRoute(target, request, context);
      }
    };
  }
}
