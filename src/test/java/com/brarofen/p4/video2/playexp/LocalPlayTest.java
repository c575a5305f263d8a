package com.brarofen.p4.video2.playexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.video2.local.LocalFileModel;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.local.LocalVideoType;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.standin.StandInServer;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Playing a downloaded episode: the provider's page loads, its tips offer "play now", which plays
 * the episode's files on the device under the episode's title; a file no longer on the device
 * fails the play.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  private static Intent playIntent(String filePath) {
    NetVideoInfo info = new NetVideoInfo();
    info.id = 1001;
    info.title = "Harbour Lights";
    info.type = "TV";
    LocalVideoAlbumModel album = new LocalVideoAlbumModel();
    album.videoId = 1001;
    album.metaModel = new VideoMetaModel(info);
    VideoEpisodeModel episode = new VideoEpisodeModel(new Gson().fromJson(
        "{\"id\": 100145, \"episodeNum\": 45}", VideoEpisodeInfo.class));
    LocalFileModel file = new LocalFileModel();
    file.filePath = filePath;
    LocalVideoEpisodeModel local = new LocalVideoEpisodeModel(1001, episode, "DemoVideo",
        "http://play.example/1001/45", LocalVideoType.COMMON, List.of(file));
    return new Intent().putExtra("local_video_album_model", album)
        .putExtra("local_video_episode_model", local);
  }

  @Test
  public void playNowPlaysTheFilesOnTheDevice() throws Exception {
    StandInServer.start();
    File video = folder.newFile("episode45.mp4");
    PlayExpLocalPlayerActivity activity = Robolectric.buildActivity(
        PlayExpLocalPlayerActivity.class, playIntent(video.getPath())).setup().get();
    final PlayExpLocalPlayerFragment fragment = (PlayExpLocalPlayerFragment)
        activity.getSupportFragmentManager().findFragmentByTag("play");
    waitFor(() -> fragment.webView != null && fragment.webView.getUrl() != null);
    assertEquals("http://play.example/1001/45", fragment.webView.getUrl());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    fragment.webPage.findViewById(R.id.direct_play_button).performClick();

    assertTrue(fragment.isPlaying());
    assertEquals(List.of(video.getPath()), fragment.getVideoPaths());
    assertEquals("Harbour Lights Episode 45",
        ((TextView) fragment.controllerView.findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void aFileNoLongerOnTheDeviceFailsThePlay() throws Exception {
    StandInServer.start();
    final PlayExpLocalPlayerActivity activity = Robolectric.buildActivity(
        PlayExpLocalPlayerActivity.class, playIntent(folder.getRoot() + "/gone.mp4")).setup().get();
    waitFor(activity::isFinishing);

    assertTrue(activity.isFinishing());
    assertEquals(activity.getString(R.string.play_exp_local_player_failed),
        ShadowToast.getTextOfLatestToast());
  }
}
