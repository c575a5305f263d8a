package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;
import com.brarofen.p4.music.http.model.Song;

/**
 * Tells a listener of a new song row: the song list changed.
 */
final class SongInsertedCallback implements MultimediaManager.ListenerCallback {

  private final Song song;

  SongInsertedCallback(MultimediaManager manager, Song song) {
    this.song = song;
  }

  @Override
  public void accept(ChangeListener listener) {
    listener.onChanged();
  }
}
