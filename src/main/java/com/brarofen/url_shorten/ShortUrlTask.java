package com.brarofen.url_shorten;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the short-url service for a short form of a url (for sharing) and hands the result to the
 * callback on the main thread. When the service cannot be reached or answers with no url, the
 * callback gets the long url, so sharing goes on.
 */
public class ShortUrlTask extends AsyncTask<String, Void, String> {

  /**
   * The short-url service; unreachable from this build, so the long url is used.
   */
  static final String SHORTEN_API = "http://url-shorten.example/api/shorten?url=";
  private static final int TIMEOUT_MILLIS = 5000;

  public interface Callback {
    void onShortUrl(String url);
  }

  private final Context context;
  private final Callback callback;
  private String longUrl;

  public ShortUrlTask(Context context, Callback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  protected String doInBackground(String... urls) {
    longUrl = urls.length > 0 ? urls[0] : null;
    if (TextUtils.isEmpty(longUrl)) {
      return longUrl;
    }
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(GlobalConfig.resolveUrl(
          SHORTEN_API + URLEncoder.encode(longUrl, "UTF-8"))).openConnection();
      connection.setConnectTimeout(TIMEOUT_MILLIS);
      connection.setReadTimeout(TIMEOUT_MILLIS);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return longUrl;
      }
      BufferedReader reader =
          new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
      String shortUrl = reader.readLine();
      reader.close();
      return shortUrl != null && shortUrl.trim().startsWith("http") ? shortUrl.trim() : longUrl;
    } catch (Exception e) {
      return longUrl;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  @Override
  protected void onPostExecute(String url) {
    if (callback != null) {
      callback.onShortUrl(url);
    }
  }
}
