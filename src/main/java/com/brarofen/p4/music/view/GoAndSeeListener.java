package com.brarofen.p4.music.view;

import android.content.Context;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;

/**
 * The division card's button: opens the music vertical, where rankings and playlists are
 * subscribed.
 */
final class GoAndSeeListener implements Action {

  private final Context context;

  GoAndSeeListener(Context context) {
    this.context = context;
  }

  @Override
  public void execute() {
    SearchLauncher.launchExplore(context, VerticalItem.MUSIC);
  }
}
