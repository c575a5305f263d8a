package com.brarofen.p4.music.fragment;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.Singer;

import java.util.concurrent.ExecutionException;

/** The singer is loaded: the header shows it and the intro and song tabs get it. */
final class SingerDetailCallback implements DiskCache.Callback<Singer> {
  private final SingerDetailTabHostFragment fragment;

  SingerDetailCallback(SingerDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Singer singer) {
    SingerDetailTabHostFragment.bindSinger(fragment, singer);
  }

  @Override
  public void onFailure(ExecutionException error) {
  }
}
