package com.brarofen.p4.video2.playexp.download;

import com.brarofen.p4.webdownload.download.WebViewJavascriptBridge;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The page's videos, a JSON list of addresses, go to the download of the page. */
final class PlayStateCallback implements WebViewJavascriptBridge.ResponseCallback {
  private final WebDownloadWorkerVideo worker;

  PlayStateCallback(WebDownloadWorkerVideo worker) {
    this.worker = worker;
  }

  @Override
  public void onResult(String responseData) {
    List<String> urls = null;
    try {
      urls = new Gson().fromJson(responseData, new TypeToken<List<String>>() {}.getType());
    } catch (JsonParseException e) {
      // an answer that is no list of addresses fetches nothing
    }
    if (urls != null && !urls.isEmpty()) {
      worker.downloader.notifyUrlsFetched(worker.pageUrl, urls, worker.webView.getTitle(), null);
    }
  }
}
