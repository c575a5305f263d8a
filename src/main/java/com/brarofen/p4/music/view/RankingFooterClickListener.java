package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.action.AlbumOpenAction;

/**
 * The footer of the local ranking popup opens the ranking's page with all its songs.
 */
final class RankingFooterClickListener implements View.OnClickListener {

  private final MusicRankingDetailPopupView view;

  RankingFooterClickListener(MusicRankingDetailPopupView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    new AlbumOpenAction(clicked.getContext(), SongListInfo.AlbumType.RANKING, view.rankingId).execute();
  }
}
