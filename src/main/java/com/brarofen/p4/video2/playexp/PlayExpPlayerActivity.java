/*
 * Full-screen host for the play-experience player. It reads the video meta, the episode, the list
 * of play models and the selected provider index from the launching intent. If any of them is
 * invalid it shows a toast and finishes; otherwise it places a PlayExpPlayerFragment over the
 * content area, and back presses are passed to that fragment.
 */
package com.brarofen.p4.video2.playexp;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.ArrayList;

public class PlayExpPlayerActivity extends BaseActivity {

  private PlayExpPlayerFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The screen stays on during playback, and the volume keys control the music stream.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getSupportActionBar().hide();
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    Intent intent = getIntent();
    VideoMetaModel meta = (VideoMetaModel) intent.getSerializableExtra("video_meta_model");
    VideoEpisodeModel episode = (VideoEpisodeModel) intent.getSerializableExtra("video_episode_model");
    @SuppressWarnings("unchecked")
    ArrayList<VideoPlayModel> playModels = (ArrayList) intent.getSerializableExtra("video_play_model_list");
    // When the extra is missing the index defaults to 0, which selects the first play model.
    int selectedIndex = intent.getIntExtra("selected_provider_index", 0);

    // The index must lie in [0, size), so with two play models an index of 2 is rejected; on this
    // path fragment stays null.
    if (meta == null || episode == null || playModels == null || selectedIndex < 0
        || selectedIndex >= playModels.size()) {
      Toast.makeText(getApplicationContext(), R.string.play_failed, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    fragment = PlayExpPlayerFragment.newInstance(meta, episode, playModels, selectedIndex);
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "play")
        .commitAllowingStateLoss();
  }

  /**
   * super.onBackPressed() is not called, so the back key never closes the activity here directly;
   * the fragment's onExitRequested decides what happens, and when no fragment exists the key does
   * nothing.
   */
  @Override
  public void onBackPressed() {
    if (fragment != null) {
      fragment.onExitRequested();
    }
  }
}
