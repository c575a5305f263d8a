package com.brarofen.p4.video2.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.mvc.Action;
import com.brarofen.p4.video2.activity.VideoCategoryActivity;

/** Opens the filtered list of videos at the given address (see VideoCategoryNavigator). */
public class VideoCategoryAction implements Action {

  private final Context context;
  private final String contentUrl;

  public VideoCategoryAction(Context context, String contentUrl) {
    this.context = context;
    this.contentUrl = contentUrl;
  }

  @Override
  public void execute() {
    context.startActivity(new Intent(context, VideoCategoryActivity.class)
        .setData(Uri.parse(contentUrl)));
  }
}
