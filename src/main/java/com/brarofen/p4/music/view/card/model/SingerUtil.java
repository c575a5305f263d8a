package com.brarofen.p4.music.view.card.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The singers of a song: its album's artists and its own singers.
 */
public final class SingerUtil {

  private SingerUtil() {
  }

  /**
   * The artists of the song's album; never null.
   */
  public static List<SingerItem> getArtists(SongItem song) {
    AlbumModel album = song.getAlbumModel();
    if (album == null || album.getSingerModels() == null) {
      return new ArrayList<SingerItem>();
    }
    return new ArrayList<SingerItem>(album.getSingerModels());
  }

  /**
   * The song's own singers, or its album's artists when it names none; never null.
   */
  public static List<SingerItem> getSingers(SongItem song) {
    List<SingerItem> singers = song.getSingerModels();
    if (singers == null || singers.isEmpty()) {
      return getArtists(song);
    }
    return new ArrayList<SingerItem>(singers);
  }
}
