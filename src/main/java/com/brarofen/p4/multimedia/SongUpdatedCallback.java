package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;
import com.brarofen.p4.music.http.model.Song;

import java.util.Collections;

/**
 * Tells a listener of the song whose row was rewritten.
 */
final class SongUpdatedCallback implements MultimediaManager.ListenerCallback {

  private final Song song;

  SongUpdatedCallback(MultimediaManager manager, Song song) {
    this.song = song;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onUpdated(Collections.singletonList(song.id));
  }
}
