package com.brarofen.rpc.http.processor;

import com.brarofen.rpc.http.exception.HttpException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * The text of a successful answer, unzipped when the server sent it gzip-encoded; an answer with
 * another status than 2xx becomes an HttpException with that status.
 */
public class GZipHttpResponseProcessor implements Processor<HttpResponse, String, HttpException> {

  @Override
  public String process(HttpResponse response) throws HttpException {
    int status = response.getStatusLine().getStatusCode();
    HttpEntity entity = response.getEntity();
    try {
      if (status < 200 || status >= 300) {
        String reason = response.getStatusLine().getReasonPhrase();
        throw new HttpException(status, "status " + status + (reason == null ? "" : " " + reason));
      }
      if (entity == null) {
        return "";
      }
      byte[] bytes = EntityUtils.toByteArray(entity);
      if (isGzip(response, bytes)) {
        bytes = gunzip(bytes);
      }
      String charset = EntityUtils.getContentCharSet(entity);
      return new String(bytes, charset == null ? "UTF-8" : charset);
    } catch (IOException e) {
      throw new HttpException(HttpException.NO_STATUS, "can't read the answer: " + e, e);
    } finally {
      if (entity != null && status >= 300) {
        try {
          entity.consumeContent();
        } catch (IOException e) {
          // the connection is dropped anyway
        }
      }
    }
  }

  private static boolean isGzip(HttpResponse response, byte[] bytes) {
    Header encoding = response.getFirstHeader("Content-Encoding");
    if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
      return true;
    }
    // gzip's magic number, for servers that zip without saying so
    return bytes.length > 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b;
  }

  private static byte[] gunzip(byte[] bytes) throws IOException {
    InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return out.toByteArray();
    } finally {
      in.close();
    }
  }
}
