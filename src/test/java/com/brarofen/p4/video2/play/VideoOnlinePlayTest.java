package com.brarofen.p4.video2.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video2.activity.VideoDetailActivity;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.playexp.PlayExpPlayerActivity;
import com.brarofen.p4.video2.record.PlayRecordManager;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

/**
 * Online play from the video detail page: the episode's sources come from the server, the user
 * picks one in the provider dialog, the video goes to the player with its episode and sources,
 * and the play is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOnlinePlayTest {

  private Activity activity;

  @Before
  public void setUp() {
    StandInServer.start();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED));
    // The detail page, as a link opens it, is where the play starts (it sets up the providers).
    activity = Robolectric.buildActivity(VideoDetailActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/video/1001"))).setup().get();
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  @Test
  public void chosenSourceGoesToThePlayerAndThePlayIsRecorded() throws Exception {
    waitFor(() -> VideoProviderManager.getInstance().getProvider("DemoVideo") != null);

    final VideoOnlinePlayAction action = new VideoOnlinePlayAction(activity, 1001, 100145);
    action.execute();
    waitFor(() -> action.dialog != null);
    assertNotNull("the provider dialog shows", action.dialog);

    ListView providers = (ListView) action.dialog.getContentView();
    providers.performItemClick(null, 0, 0);
    shadowOf(Looper.getMainLooper()).idle();

    Intent played = shadowOf(activity).getNextStartedActivity();
    assertEquals(PlayExpPlayerActivity.class.getName(), played.getComponent().getClassName());
    assertEquals(100145,
        ((VideoEpisodeModel) played.getSerializableExtra("video_episode_model")).episodeId);
    assertEquals(0, played.getIntExtra("selected_provider_index", -1));

    VideoPlayRecordModel record = PlayRecordManager.getPlayRecord(1001);
    assertEquals(100145, record.getEpisodeModel().episodeId);
    assertEquals("DemoVideo", record.getPlayModel().providerName);
  }
}
