package com.brarofen.p4.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.view.card.model.MusicHistory;
import com.brarofen.p4.plugin.impl.PlaySongFunctionImpl;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plugin asks the store to play an album: its songs are fetched from the music API and played
 * (without the walkman plugin the player itself is absent), and the play goes into the music
 * history.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayJobTest {

  @Test
  public void playingAnAlbumFetchesItsSongsAndRecordsThePlay() throws Exception {
    StandInServer.start();
    FragmentHost activity = Robolectric.buildActivity(FragmentHost.class).setup().get();
    new PlaySongFunctionImpl().playSong(activity, SongListInfo.AlbumType.ALBUM, 11);

    ExecutorService worker = Executors.newSingleThreadExecutor();
    MusicHistory played = null;
    long end = System.currentTimeMillis() + 10000;
    while (played == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
      for (MusicHistory history : worker.submit(
          () -> MultimediaManager.getInstance().getMusicHistory(0, 20)).get()) {
        if (history.id == 11) {
          played = history;
        }
      }
    }
    assertNotNull(played);
    assertEquals(SongListInfo.AlbumType.ALBUM, played.type);
    assertEquals(3, played.songCount);
  }
}
