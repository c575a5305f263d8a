package com.brarofen.p4.music.action;

import android.app.Activity;

import com.google.gson.JsonParseException;
import com.brarofen.mvc.Action;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.util.AlbumModelUtils;
import com.brarofen.p4.music.view.card.model.MusicHistory;

/**
 * Plays again what a play-history row names: the album kept with the row, from its first song. A
 * row whose album can't be read opens the album's page instead.
 */
public final class PlayHistoryAction implements Action {
  private final Activity activity;
  private final MusicHistory history;

  public PlayHistoryAction(Activity activity, MusicHistory history) {
    this.activity = activity;
    this.history = history;
  }

  @Override
  public void execute() {
    AlbumModelUtils.AlbumModelImpl album = null;
    if (history.extra != null) {
      try {
        album = GsonHolder.getGson().fromJson(history.extra, AlbumModelUtils.AlbumModelImpl.class);
      } catch (JsonParseException e) {
        album = null;
      }
    }
    if (album != null) {
      new PlayAction(activity, album, 0).execute();
    } else if (history.type != null) {
      new AlbumOpenAction(activity, history.type, history.id).execute();
    }
  }
}
