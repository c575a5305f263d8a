package com.brarofen.p4.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local music database through MultimediaManager: which songs count as liked or unassigned,
 * when rankings and playlists are pending, what listeners hear, and that the main thread is
 * refused. Each test uses its own ids, since the database outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDatabaseRulesTest {

  private final ExecutorService worker = Executors.newSingleThreadExecutor();
  private final MultimediaManager manager = MultimediaManager.getInstance();

  private <T> T off(Callable<T> call) throws Exception {
    return worker.submit(call).get();
  }

  private static Song song(long id, long rankingId, long rankIssueId) {
    Song song = new Song();
    song.id = id;
    song.name = "song " + id;
    song.rankingId = rankingId;
    song.rankIssueId = rankIssueId;
    return song;
  }

  private static List<Long> idsOf(List<Song> songs, long from, long to) {
    List<Long> ids = new ArrayList<Long>();
    for (Song song : songs) {
      if (song.id >= from && song.id <= to) {
        ids.add(song.id);
      }
    }
    return ids;
  }

  @Test
  public void likedSongsComeNewestFirstAndUnassignedSongsAreNeitherLikedNorRanked()
      throws Exception {
    off(() -> {
      manager.saveSong(song(101, 0, 0), "/music/101.mp3", 10, 100, 1000, true);
      manager.saveSong(song(102, 0, 0), "/music/102.mp3", 10, 100, 3000, true);
      manager.saveSong(song(103, 0, 0), "/music/103.mp3", 10, 100, 2000, false);
      manager.saveSong(song(104, 7, 70), "/music/104.mp3", 10, 100, 4000, false);
      return null;
    });
    assertEquals(Arrays.asList(102L, 101L), idsOf(off(() -> manager.getLikedSongs(-1)), 101, 104));
    assertEquals(Arrays.asList(103L), idsOf(off(() -> manager.getUnassignedSongs()), 101, 104));

    // Saving a known song rewrites its row; unliking makes it unassigned.
    off(() -> {
      manager.saveSong(song(103, 0, 0), "/music/103-new.mp3", 10, 100, 2000, false);
      manager.setSongLiked(101, false);
      return null;
    });
    assertEquals("/music/103-new.mp3", off(() -> manager.getSongPath(103)));
    assertEquals(Arrays.asList(101L, 103L),
        idsOf(off(() -> manager.getUnassignedSongs()), 101, 104));
    assertEquals(Arrays.asList(102L), idsOf(off(() -> manager.getLikedSongs(-1)), 101, 104));
  }

  @Test
  public void aRankingStaysPendingUntilItsLastVisibleIssueIsHidden() throws Exception {
    Ranking ranking = new Ranking();
    ranking.id = 201;
    ranking.title = "Top";
    ranking.issues = new ArrayList<RankIssue>();
    for (long issueId : new long[] {2011, 2012}) {
      RankIssue issue = new RankIssue();
      issue.id = issueId;
      issue.rankings_id = 201;
      issue.title = "Issue " + issueId;
      ranking.issues.add(issue);
    }
    int before = off(() -> manager.countPendingRankings());
    off(() -> {
      manager.saveRanking(ranking, true);
      return null;
    });
    assertEquals(before + 1, (int) off(() -> manager.countPendingRankings()));
    off(() -> {
      manager.hideRankIssue(2011);
      return null;
    });
    assertEquals(before + 1, (int) off(() -> manager.countPendingRankings()));
    off(() -> {
      manager.hideRankIssue(2012);
      return null;
    });
    assertEquals(before, (int) off(() -> manager.countPendingRankings()));
    assertEquals(2, off(() -> manager.getRanking(201)).issues.size());
  }

  @Test
  public void aKnownPlaylistIsPendingOnlyWhenItBringsNewContent() throws Exception {
    Playlist playlist = new Playlist();
    playlist.id = 301;
    playlist.title = "Rainy Day";
    int before = off(() -> manager.countPendingPlaylists());
    off(() -> {
      manager.savePlaylist(playlist, false);
      manager.savePlaylist(playlist, false);
      return null;
    });
    assertEquals(before, (int) off(() -> manager.countPendingPlaylists()));
    off(() -> {
      manager.savePlaylist(playlist, true);
      return null;
    });
    assertEquals(before + 1, (int) off(() -> manager.countPendingPlaylists()));
    off(() -> {
      manager.hidePlaylist(301);
      return null;
    });
    assertEquals(before, (int) off(() -> manager.countPendingPlaylists()));
  }

  @Test
  public void listenersHearDeletionsOnTheMainThreadAndTheMainThreadIsRefused() throws Exception {
    final List<List<Long>> deleted = new ArrayList<List<Long>>();
    manager.addListener(MultimediaManager.MultimediaType.MUSIC_SONG,
        new MultimediaManager.ChangeListener() {
          @Override
          public void onUpdated(List<Long> ids) {
          }

          @Override
          public void onDeleted(List<Long> ids) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            deleted.add(ids);
          }

          @Override
          public void onChanged() {
          }
        });
    off(() -> {
      manager.saveSong(song(401, 0, 0), "/music/401.mp3", 10, 100, 1, false);
      manager.saveSong(song(402, 0, 0), "/music/402.mp3", 10, 100, 1, false);
      manager.deleteSongs(Arrays.asList(401L, 402L));
      return null;
    });
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Collections.singletonList(Arrays.asList(401L, 402L)), deleted);
    assertEquals(Collections.<Long>emptyList(),
        idsOf(off(() -> manager.getUnassignedSongs()), 401, 402));
    try {
      manager.getAllSongIds();
      fail("the main thread must be refused");
    } catch (IllegalStateException expected) {
      // The database is not read on the main thread.
    }
  }
}
