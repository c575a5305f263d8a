/*
 * Full-screen host for a game video player fragment. The static start method always opens it in a
 * new task, passing URL, title, package name and orientation as extras. onCreate hides the action
 * bar, keeps the screen on, sends volume keys to the music stream and reads the extras. It then
 * adds a GameVideoPlayerFragment to the play container, or shows a failure toast and finishes when
 * no URL was given.
 */
package com.brarofen.p4.game.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.game.fragment.GameVideoPlayerFragment;

public class GameVideoPlayActivity extends BaseActivity{

  public static void start(Context context, String url, String title, String packageName, boolean isPortrait)
  {

    Intent intent = new Intent(context, GameVideoPlayActivity.class);
    // Added whatever the caller's context is, so every launch through this method gets a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("ixvilin.intent.extra.URL", url);
    intent.putExtra("ixvilin.intent.extra.IS_PORTRAIT", isPortrait);
    intent.putExtra("ixvilin.intent.extra.PACKAGE_NAME", packageName);
    intent.putExtra("ixvilin.intent.extra.TITLE", title);
    context.startActivity(intent);

  }

  private String url;
  private GameVideoPlayerFragment playerFragment;
  private String title;
  private String packageName;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.getSupportActionBar().hide();
    this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    setContentView(R.layout.aa_video_play_activity);
    Intent intent = this.getIntent();
    if (intent != null)
    {
      url = intent.getStringExtra("ixvilin.intent.extra.URL");
      title = intent.getStringExtra("ixvilin.intent.extra.TITLE");
      packageName = intent.getStringExtra("ixvilin.intent.extra.PACKAGE_NAME");
      // Orientation is locked only when the extra exists; start always sets it, so the default of
      // portrait applies only to other launchers that pass no value.
      if (intent.hasExtra("ixvilin.intent.extra.IS_PORTRAIT"))
      {
        setRequestedOrientation(intent.getBooleanExtra("ixvilin.intent.extra.IS_PORTRAIT", true) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
      // Fullscreen is requested only when an intent was present.
      this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

    }
    if (!TextUtils.isEmpty(url))
    {
      playerFragment = GameVideoPlayerFragment.newInstance(url,title,packageName);
      getSupportFragmentManager().beginTransaction()
          .add(R.id.play_container, playerFragment, "play").commitAllowingStateLoss();
    } else
    {
      // The application context is used because this activity finishes right after showing the
      // toast.
      Toast.makeText(getApplicationContext(), R.string.play_failed, Toast.LENGTH_SHORT).show();
      finish();
    }
  }

}
