/*
 * Posts a multipart form of text fields plus an optional file part to a URL and returns the
 * response body as text. The two shorter overloads fill in the default part name and the default
 * timeouts, then delegate to the full overload. Failures do not propagate: an encoding error, a
 * non-200 status or any I/O or read error all end in null. A new client is made for each call and
 * shut down afterwards.
 */
package com.brarofen.account.util;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import com.brarofen.account.http.HttpClientFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;

public class MultipartFormUploader {

  private static final String DEFAULT_FILE_KEY = "file";
  /**
   * 30 * 1000 = 30000, used for both the connection and the socket timeout.
   */
  private static final int DEFAULT_TIME_OUT = 30 * 1000;

  public static String upload(String url, Map<String, String> formData, Map<String, String> headers,
      File f, String mineType) {
    return upload(url, formData, headers, f, mineType, DEFAULT_FILE_KEY);
  }

  public static String upload(String url, Map<String, String> formData, Map<String, String> headers,
      File f, String mineType, String fileKey) {
    return upload(url, formData, headers, f, mineType, fileKey, DEFAULT_TIME_OUT, DEFAULT_TIME_OUT);
  }

  public static String upload(String url, Map<String, String> formData, Map<String, String> headers,
      File f, String mineType, String fileKey, int connectionTimeout, int socketTimeout) {
    HttpPost request = new HttpPost(url);
    request.addHeader("Connection", "Keep-Alive");
    request.addHeader("Charset", "UTF-8");
    // A null boundary and a null charset leave both to the library's defaults.
    MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, null);
    HttpClient client = null;
    if (headers != null)
      for (Map.Entry<String, String> header : headers.entrySet()) {
        request.addHeader(header.getKey(), header.getValue());
      }
    if (formData != null) {
      try {
        for (Map.Entry<String, String> data : formData.entrySet()) {
          // Each form entry becomes a UTF-8 text/plain part named by its key, in the map's
          // iteration order.
          entity.addPart(data.getKey(),
              new StringBody(data.getValue(), "text/plain", Charset.forName("UTF-8")));
        }
      } catch (UnsupportedEncodingException e) {
        return null;
      }
    }
    if (f != null) {
      FileBody fBody = new FileBody(f, mineType);
      // The file part follows all text parts; with a null file, fileKey and mineType are ignored.
      entity.addPart(fileKey, fBody);
    }
    request.setEntity(entity);
    client = HttpClientFactory.newInstance(connectionTimeout, socketTimeout);
    try {
      String content = null;

      HttpResponse response = client.execute(request);

      // Only exactly 200 counts as success, so a 201 or 204 throws below and becomes null.
      if (response != null && response.getStatusLine().getStatusCode() == 200) {
        HttpEntity resEntity = response.getEntity();
        if (resEntity != null) {
          InputStream inputStream = resEntity.getContent();
          try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
              // Every line gets "\n", so a body "a\r\nb" becomes "a\nb\n": line endings are
              // normalized and a trailing newline is added.
              sb.append(line + "\n");
            }
            content = sb.toString();

          } catch (Exception e) {
            // a failed read leaves content null
          } finally {
            inputStream.close();
          }
        }
      } else {
        throw new IOException("upload image got error response code");
      }
      return content;
    } catch (Exception e) {
      // any failure results in a null response
    } finally {
      // This runs even after the return above, so each call's client is shut down and cannot be
      // reused.
      client.getConnectionManager().closeExpiredConnections();
      client.getConnectionManager().shutdown();
    }

    return null;
  }

}
