package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.search.utils.SearchConst;

/** The header's search button opens the music search. */
final class SearchClickListener implements View.OnClickListener {
  private final MusicDetailHeaderView headerView;

  SearchClickListener(MusicDetailHeaderView headerView) {
    this.headerView = headerView;
  }

  @Override
  public void onClick(View view) {
    SearchLauncher.launch(headerView.getContext(), SearchConst.SearchType.MUSIC);
  }
}
