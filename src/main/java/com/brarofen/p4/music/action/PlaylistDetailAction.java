package com.brarofen.p4.music.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.mvc.Action;
import com.brarofen.p4.music.http.model.Playlist;

/**
 * Opens the detail page of a playlist.
 */
public final class PlaylistDetailAction implements Action {
  private final Activity activity;
  private final Playlist playlist;

  public PlaylistDetailAction(Activity activity, Playlist playlist) {
    this.activity = activity;
    this.playlist = playlist;
  }

  @Override
  public void execute() {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://detail/music/playlist/" + playlist.id));
    intent.setPackage(activity.getPackageName());
    activity.startActivity(intent);
  }
}
