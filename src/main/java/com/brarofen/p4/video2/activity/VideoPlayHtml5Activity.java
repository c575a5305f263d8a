/*
 * Full-screen host for HTML5 video playback. It accepts only intents with the html5_play action
 * that carry a meta model, an episode model, a play model list and an index into that list. Those
 * values are repackaged as arguments under the fragment's own keys, and a new
 * VideoPlayHtml5Fragment is placed in play_container for each accepted intent. Any other intent
 * closes the activity.
 */
package com.brarofen.p4.video2.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.video2.fragment.VideoPlayHtml5Fragment;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.ArrayList;

public class VideoPlayHtml5Activity extends BaseActivity {

  private VideoPlayHtml5Fragment playFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Before the base onCreate, this hides the action bar, keeps the screen on, goes full screen
    // and makes the volume keys control the music stream.
    getSupportActionBar().hide();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.aa_video_play_activity);

    handleIntent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  @Override
  public void onBackPressed() {
    // Back is handed to the fragment's startPlayback, and the base handler is not called, so
    // pressing back does not close the activity by the default path.
    if (playFragment != null) {
      playFragment.startPlayback();
    }
  }

  private void handleIntent(Intent intent) {
    if (!"html5_play".equals(intent.getAction())) {
      finish();
      return;
    }
    VideoMetaModel videoMetaModel =
        (VideoMetaModel) intent.getSerializableExtra("video_meta_model");
    VideoEpisodeModel videoEpisodeModel =
        (VideoEpisodeModel) intent.getSerializableExtra("video_episode_model");
    ArrayList<VideoPlayModel> videos =
        (ArrayList<VideoPlayModel>) intent.getSerializableExtra("video_play_model_list");
    int index = intent.getIntExtra("selected_provider_index", 0);

    // The index must fall inside the list. With three play models, only 0, 1 and 2 pass, and
    // anything else shows the failure toast and finishes.
    if (videoMetaModel == null || videoEpisodeModel == null || videos == null || index < 0 || index >= videos.size()) {
      Toast.makeText(getApplicationContext(), R.string.play_player_failed, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    playFragment = new VideoPlayHtml5Fragment();
    Bundle arguments = new Bundle();
    // The keys differ from the intent's keys ("meta_model", not "video_meta_model"), and the
    // fragment reads its values from these argument keys.
    arguments.putSerializable("meta_model", videoMetaModel);
    arguments.putSerializable("episode_model", videoEpisodeModel);
    arguments.putSerializable("play_model_list", videos);
    arguments.putInt("selected_provider_index", index);

    playFragment.setArguments(arguments);
    // commitAllowingStateLoss lets the replacement go through even when the activity state has
    // already been saved, where a plain commit would throw.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.play_container, playFragment, "play")
        .commitAllowingStateLoss();
  }
}
