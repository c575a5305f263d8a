package com.brarofen.p4;

import com.brarofen.image.view.AsyncImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports image loads that fail or take longer than SLOW_MILLIS as analytics events.
 */
final class ImageLoadListener implements AsyncImageView.LoadListener {

  static final long SLOW_MILLIS = 3000;

  private final PhoenixApplication application;

  ImageLoadListener(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final void onImageLoaded(String source, boolean success, long costMillis) {
    if (success && costMillis < SLOW_MILLIS) {
      return;
    }
    Map<String, String> params = new HashMap<String, String>();
    params.put("source", String.valueOf(source));
    params.put("cost", String.valueOf(costMillis));
    Analytics.getInstance().onEvent("image", "load", success ? "slow" : "failed", params);
  }
}
