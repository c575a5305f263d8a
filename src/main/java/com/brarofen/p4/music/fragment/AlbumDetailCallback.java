package com.brarofen.p4.music.fragment;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/** The album is loaded: its header is filled, and its songs are listed under it. */
final class AlbumDetailCallback implements DiskCache.Callback<Album> {
  private final AlbumDetailFragment fragment;

  AlbumDetailCallback(AlbumDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Album album) {
    if (!fragment.isAdded() || album == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
    fragment.getHeaderView().bindAlbum(album);
    if (fragment.songListFragment == null) {
      Bundle args = new Bundle();
      args.putLong("albumId", album.id);
      args.putSerializable("album_model", album);
      args.putInt("operationContainerResId", R.id.footer_container);
      fragment.songListFragment = new AlbumSongListFragment();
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
