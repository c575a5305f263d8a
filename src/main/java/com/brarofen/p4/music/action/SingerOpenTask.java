package com.brarofen.p4.music.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.mvc.Action;

/**
 * Opens the detail page of a singer (MusicDetailActivity's "wdj://detail/music/singer/" link).
 */
public final class SingerOpenTask implements Action {
  private final Context context;
  private final long singerId;
  private final String sessionId;

  public SingerOpenTask(Context context, long singerId) {
    this(context, singerId, null);
  }

  public SingerOpenTask(Context context, long singerId, String sessionId) {
    this.context = context;
    this.singerId = singerId;
    this.sessionId = sessionId;
  }

  @Override
  public void execute() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/music/singer/" + singerId));
    intent.setPackage(context.getPackageName());
    intent.putExtra("session_id", sessionId);
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
