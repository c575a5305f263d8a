package com.brarofen.p4.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.fragment.MusicMyThingsFragment;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The music page of "my things" lists what the local music database holds: the subscribed
 * playlists and the card of the liked songs.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryJobTest {

  private static void collectTexts(View view, List<String> texts) {
    if (view instanceof TextView) {
      texts.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  @Test
  public void theMusicTabListsSubscribedPlaylistsAndLikedSongs() throws Exception {
    final Playlist playlist = new Playlist();
    playlist.id = 501;
    playlist.title = "Rainy Day";
    final Song song = new Song();
    song.id = 601;
    song.name = "Quiet Street";
    Executors.newSingleThreadExecutor().submit(() -> {
      MultimediaManager.getInstance().savePlaylist(playlist, true);
      MultimediaManager.getInstance().saveSong(song, "/music/601.mp3", 1, 1, 1, true);
      return null;
    }).get();

    FragmentHost activity = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId();
    activity.getSupportFragmentManager().beginTransaction()
        .add(container, new MusicMyThingsFragment()).commit();
    List<String> texts = new ArrayList<String>();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end
        && !(texts.contains("Rainy Day") && texts.contains("Liked songs"))) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
      texts.clear();
      collectTexts(activity.getWindow().getDecorView(), texts);
    }
    assertTrue(texts.toString(), texts.contains("Rainy Day"));
    assertTrue(texts.toString(), texts.contains("Liked songs"));
  }
}
