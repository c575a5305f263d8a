package com.brarofen.p4.music.fragment;

import android.view.View;

import com.brarofen.p4.music.activity.PlaylistListActivity;
import com.brarofen.p4.music.http.model.FilterItem;

/** A tap on a playlist filter opens the playlists of its tag. */
final class DismissListener implements View.OnClickListener {
  private final FilterItem item;

  DismissListener(SubscribePlaylistFragment.FilterAdapter adapter, FilterItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    PlaylistListActivity.start(view.getContext(), item.name);
  }
}
