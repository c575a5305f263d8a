package com.brarofen.p4.music.view.card.model;

import android.view.View;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.music.action.AlbumOpenAction;

/**
 * Opens the detail page of the album, playlist or ranking that a play-history row names.
 */
public final class MusicHistoryAction implements Action {
  private final MusicHistory history;
  private final View view;

  public MusicHistoryAction(MusicHistory history, View view) {
    this.history = history;
    this.view = view;
  }

  @Override
  public void execute() {
    long id = history.type == SongListInfo.AlbumType.RANK_ISSUE && history.parentId > 0
        ? history.parentId : history.id;
    new AlbumOpenAction(view.getContext(), history.type, id).execute();
  }
}
