package com.brarofen.p4.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarofen.p4.music.http.fetcher.AlbumSongFetcher;
import com.brarofen.p4.music.http.fetcher.SingerSongsFetcher;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The music lists come from the music API of the stand-in server: an album's songs and a singer's
 * songs, each with what the player needs to play them.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServerListTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static List<String> names(List<Song> songs) {
    List<String> names = new ArrayList<String>();
    for (Song song : songs) {
      names.add(song.name);
    }
    return names;
  }

  @Test
  public void anAlbumsAndASingersSongsAreListedPlayable() throws Exception {
    List<Song> albumSongs = new AlbumSongFetcher(11).loadPage(0, 20).items;
    assertEquals(Arrays.asList("Rain on the Roof", "Quiet Street", "Last Train Home"),
        names(albumSongs));
    assertTrue(albumSongs.get(0).canPlay());
    assertEquals("Lin Yue", albumSongs.get(0).getSingerModels().get(0).getName());

    List<Song> singerSongs = SingerSongsFetcher.create(2).loadPage(0, 20).items;
    assertEquals(Arrays.asList("Harbour Lights", "Blue Lantern", "Morning Tide"),
        names(singerSongs));
  }
}
