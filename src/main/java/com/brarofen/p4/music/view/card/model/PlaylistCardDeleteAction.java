package com.brarofen.p4.music.view.card.model;

import android.view.View;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.Collections;

/**
 * Deletes one of the user's own playlists.
 */
public final class PlaylistCardDeleteAction implements Action {
  private final AlbumCardModelUtil.PlaylistCardModel cardModel;
  private final View view;

  public PlaylistCardDeleteAction(AlbumCardModelUtil.PlaylistCardModel cardModel, View view) {
    this.cardModel = cardModel;
    this.view = view;
  }

  @Override
  public void execute() {
    final long playlistId = cardModel.playlist.id;
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        MultimediaManager.getInstance().deletePlaylists(Collections.singletonList(playlistId));
      }
    });
  }
}
