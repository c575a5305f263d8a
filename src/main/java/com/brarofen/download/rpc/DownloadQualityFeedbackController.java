/*
 * Sends download quality reports (final URL, network, duration, length) off the calling thread. A
 * lazily created singleton owns a started HandlerThread and one HTTP client. submitQualityInfo
 * queues a FeedbackTask on that thread's looper, so the tasks run one at a time in order.
 * sendQualityInfo serializes the info with Gson and posts it as UTF-8 JSON.
 */
package com.brarofen.download.rpc;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.brarofen.rpc.http.client.PhoenixHttpClient;

import java.io.IOException;
import java.io.Serializable;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

public final class DownloadQualityFeedbackController {
  
  private static final String QUALITY_FEEDBACK_URI = "http://download-feedback.example/download";
  
  static class QualityInfo implements Serializable {
    public String finalUrl;
    public String network;
    public long duration;
    public long length;
  }
  
  private static DownloadQualityFeedbackController instance;
  private final Handler handler;
  final HttpClient httpClient;
  
  /**
   * Synchronized, so concurrent first calls create a single instance.
   */
  public static synchronized DownloadQualityFeedbackController getInstance() {
    if (instance == null) {
      instance = new DownloadQualityFeedbackController();
    }
    return instance;
  }
  
  private DownloadQualityFeedbackController() {
    HandlerThread ht = new HandlerThread("DownloadQualityFeedback");
    // Started before getLooper is read, because getLooper returns null for a thread that was never
    // started.
    ht.start();
    handler = new Handler(ht.getLooper());
    httpClient = new PhoenixHttpClient();
  }
  
  /**
   * Posts the quality info as JSON; failures are ignored.
   */
  static void sendQualityInfo(DownloadQualityFeedbackController controller, QualityInfo qualityInfo) {
    HttpPost post = new HttpPost(QUALITY_FEEDBACK_URI);
    try {
      String json = new Gson().toJson(qualityInfo);
      post.setEntity(new StringEntity(json, "UTF-8"));
      controller.httpClient.execute(post);
    } catch (IOException e) {
      // Aborting releases the connection held by the failed request.
      post.abort();
    } catch (Throwable e) {
    }
  }
  
  final void submitQualityInfo(final QualityInfo qualityInfo) {
    handler.post(new FeedbackTask(this, qualityInfo));
  }
}
