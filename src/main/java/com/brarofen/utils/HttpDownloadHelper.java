/*
 * Downloads a URL to a file over HTTP GET. download follows 301, 302, 303 and 307 redirects by
 * calling itself with the Location value and writes a 200 body to the target path. Other statuses
 * and I/O errors go to retry, which calls download again until the retry budget runs out. A
 * CancelCheck is polled after the response arrives and before each read; cancelling raises
 * DownloadCancelledException, which is never retried.
 */
package com.brarofen.utils;

import android.text.TextUtils;

import com.brarofen.base.utils.IOUtils;
import com.brarofen.rpc.http.client.PhoenixHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public final class HttpDownloadHelper {

  /**
   * Counts retries, not attempts, so a download that keeps failing is tried four times before
   * DownloadIOException is thrown.
   */
  private static final int RETRY_MAX = 3;

  public interface CancelCheck {
    boolean isCancelled();
  }

  public static class DownloadCancelledException extends InterruptedIOException {
    public DownloadCancelledException() {
      super();
    }

    public DownloadCancelledException(String detailMessage) {
      super(detailMessage);
    }
  }

  public static class DownloadIOException extends IOException {
    private final Throwable cause;

    public DownloadIOException(String message, Throwable cause) {
      super(message);
      this.cause = cause;
    }

    @Override
    public Throwable getCause() {
      return cause;
    }
  }

  private static void writeToFile(InputStream inputStream, String targetPath, CancelCheck cancelCheck)
      throws IOException {
    FileOutputStream outputStream = null;
    File result = new File(targetPath);
    try {
      if (result.exists()) {
        result.delete();
      }
      // Removes any old file and creates missing parent folders, so each download writes into a
      // new, empty file.
      result.getParentFile().mkdirs();
      result.createNewFile();

      outputStream = new FileOutputStream(result);
      byte[] buffer = new byte[4096];
      int len;
      // Checks for cancellation before each read of up to 4096 bytes and flushes every chunk. On
      // cancel, the partial file is deleted.
      while (!cancelCheck.isCancelled()) {
        len = inputStream.read(buffer);
        if (len == -1) {
          break;
        }
        outputStream.write(buffer, 0, len);
        outputStream.flush();
      }
      if (cancelCheck.isCancelled()) {
        result.delete();
        throw new DownloadCancelledException();
      }
    } finally {
      IOUtils.close(inputStream);
      IOUtils.close(outputStream);
    }
  }

  /**
   * Held on the instance and not reset here, so one helper shares a single budget across
   * redirects, retries and later downloads.
   */
  private int retryCount;

  private void retry(String url, String targetPath, CancelCheck cancelCheck,
      Throwable cause) throws IOException {
    if (retryCount >= RETRY_MAX) {
      throw new DownloadIOException("reached max retry times", cause);
    }
    retryCount++;
    download(url, targetPath, cancelCheck);
  }

  public final void download(String url, String targetPath, CancelCheck cancelCheck)
      throws IOException {
    HttpClient httpClient = null;
    HttpGet request = null;
    try {
      httpClient = new PhoenixHttpClient();
      request = new HttpGet(url);
      HttpResponse response = httpClient.execute(request);
      if (cancelCheck.isCancelled()) {
        throw new DownloadCancelledException();
      }
      switch (response.getStatusLine().getStatusCode()) {
        case HttpStatus.SC_MOVED_PERMANENTLY:
        case HttpStatus.SC_MOVED_TEMPORARILY:
        case HttpStatus.SC_SEE_OTHER:
        case HttpStatus.SC_TEMPORARY_REDIRECT:
          // 301、302、303、307
          Header redirect = response.getFirstHeader("Location");
          // A redirect without a usable Location throws IllegalArgumentException, which is not an
          // IOException and so skips retry.
          if (redirect != null && !TextUtils.isEmpty(redirect.getValue())) {
            download(redirect.getValue(), targetPath, cancelCheck);
          } else {
            throw new IllegalArgumentException("redirect url is null");
          }
          break;
        case HttpStatus.SC_OK:
          HttpEntity entity = response.getEntity();
          writeToFile(entity.getContent(), targetPath, cancelCheck);
          break;
        default:
          retry(url, targetPath, cancelCheck, null);
          break;
      }
    } catch (IOException e) {
      // Cancellation passes straight out; any other IOException, including one from writeToFile,
      // leads to a retry.
      if (e instanceof DownloadCancelledException) {
        throw (DownloadCancelledException)e;
      }
      retry(url, targetPath, cancelCheck, e);
    } finally {
      // Runs after every attempt, including nested redirect and retry calls, shutting down that
      // attempt's client and aborting its request.
      if (httpClient != null) {
        httpClient.getConnectionManager().shutdown();
      }
      if (request != null) {
        request.abort();
      }
    }
  }



}
