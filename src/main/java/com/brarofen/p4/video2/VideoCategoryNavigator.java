package com.brarofen.p4.video2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.activity.VideoCategoryActivity;

import java.util.Map;

/**
 * The filtered list of videos of one type: its address (content_type and the filters, e.g.
 * categories, region, year, as query parameters) and the screen that shows it.
 */
public final class VideoCategoryNavigator {

  private VideoCategoryNavigator() {
  }

  public static String buildContentUrl(VideoType videoType, Map<String, String> params) {
    Uri.Builder builder = new Uri.Builder().scheme("wdj").authority("category").path("video")
        .appendQueryParameter("content_type", videoType == null ? null : videoType.getTabId());
    if (params != null) {
      for (Map.Entry<String, String> param : params.entrySet()) {
        if (param.getValue() != null) {
          builder.appendQueryParameter(param.getKey(), param.getValue());
        }
      }
    }
    return builder.build().toString();
  }

  public static void navigate(Context context, VideoType videoType, Map<String, String> params) {
    Intent intent = new Intent(context, VideoCategoryActivity.class);
    intent.setData(Uri.parse(buildContentUrl(videoType, params)));
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
