package com.brarofen.p4.music.fragment;

import com.brarofen.p4.music.local.LocalSongFiles;

/** The songs on the phone changed: the summary counts them again. */
final class InstPlayPlaybackListener implements LocalSongFiles.PlaybackListener {
  private final MusicInstPlayFragment fragment;

  InstPlayPlaybackListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLocalSongsChanged() {
    MusicInstPlayFragment.updateSummary(fragment);
  }
}
