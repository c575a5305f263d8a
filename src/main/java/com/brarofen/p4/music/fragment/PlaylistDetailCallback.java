package com.brarofen.p4.music.fragment;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/** The playlist is loaded with its songs: its header is filled, and the songs are listed. */
final class PlaylistDetailCallback implements DiskCache.Callback<Playlist> {
  private final PlaylistDetailFragment fragment;

  PlaylistDetailCallback(PlaylistDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Playlist playlist) {
    if (!fragment.isAdded() || playlist == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
    fragment.getHeaderView().bindPlaylist(playlist);
    if (fragment.songListFragment == null) {
      Bundle args = new Bundle();
      args.putSerializable("album_model", playlist);
      args.putInt("operationContainerResId", R.id.footer_container);
      fragment.songListFragment = new PlaylistDetailFragment.PlaylistSongListFragment();
      fragment.songListFragment.setArguments(args);
      fragment.getChildFragmentManager().beginTransaction()
          .replace(R.id.content_frame, fragment.songListFragment).commit();
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
    fragment.showError(error);
  }
}
