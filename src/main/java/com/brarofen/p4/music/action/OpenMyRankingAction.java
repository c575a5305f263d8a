package com.brarofen.p4.music.action;

import android.app.Activity;
import android.content.Intent;

import com.brarofen.mvc.Action;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.NavigationHelper;

/**
 * Opens one of the user's saved rankings: the music tab of my things, which shows its detail
 * once (MusicMyThingsFragment reads the "key_show_local_detail_directly" extras).
 */
public final class OpenMyRankingAction implements Action {
  private final Activity activity;
  private final long rankingId;

  public OpenMyRankingAction(Activity activity, long rankingId) {
    this.activity = activity;
    this.rankingId = rankingId;
  }

  @Override
  public void execute() {
    Intent intent = NavigationHelper.buildMyThingIntent(activity, MyThingItem.MUSIC);
    intent.putExtra("key_show_local_detail_directly", true);
    intent.putExtra("key_content_type", "ranking");
    intent.putExtra("key_id", String.valueOf(rankingId));
    activity.startActivity(intent);
  }
}
