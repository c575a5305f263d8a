/*
 * Runs the local-episode playback screen. It keeps the screen on, hides the action bar and sends
 * the volume keys to the music stream. It then reads the album and episode models from the
 * launching intent and puts a player fragment built from them in place of the whole content view.
 * If either model is missing, it shows a failure toast and finishes.
 */
package com.brarofen.p4.video2.playexp;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

public class PlayExpLocalPlayerActivity extends BaseActivity {

  private PlayExpLocalPlayerFragment fragment;

  @Override
  public void onBackPressed() {
    // Back is only forwarded to the fragment, which decides how to leave; when no fragment was
    // created, back does nothing here.
    if (fragment != null) {
      fragment.onExitRequested();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getSupportActionBar().hide();
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    Intent intent = getIntent();
    LocalVideoAlbumModel albumModel = (LocalVideoAlbumModel) intent.getSerializableExtra(
        "local_video_album_model");
    LocalVideoEpisodeModel episodeModel = (LocalVideoEpisodeModel) intent.getSerializableExtra(
        "local_video_episode_model");

    if (albumModel == null || episodeModel == null) {
      Toast.makeText(getApplicationContext(), R.string.play_failed, Toast.LENGTH_SHORT).show();
      finish();
    } else {
      fragment = PlayExpLocalPlayerFragment.newInstance(albumModel, episodeModel);
      // commitAllowingStateLoss lets the transaction go through even after the state was saved, at
      // the cost of the change not being kept in that saved state.
      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, fragment, "play")
          .commitAllowingStateLoss();
    }
  }
}
