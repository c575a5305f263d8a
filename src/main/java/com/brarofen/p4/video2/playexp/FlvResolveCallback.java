package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.player.flv.FlvResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** Plays the first video file found behind the provider's page; none found fails the play. */
final class FlvResolveCallback implements DiskCache.Callback<FlvResult> {
  private final PlayExpPlayerFragment fragment;

  FlvResolveCallback(PlayExpPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(FlvResult result) {
    List<String> urls = result == null ? null : fragment.extractUrls(result);
    if (urls == null || urls.isEmpty() || fragment.webView == null) {
      fragment.onLocalPlayerFailed();
    } else {
      fragment.webView.loadUrl(urls.get(0));
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
    fragment.onLocalPlayerFailed();
  }
}
