/*
 * Shows the music play scene unless the "com.brarofen.musicx" package is installed; in that case
 * the other package is launched and this activity closes at once. createIntent builds the launch
 * intent and tags where the launch came from. onCreate reads that source back, logs an analytics
 * event for walkman notification launches, and passes the source to PlaySceneFragment as its
 * "extra_entrance" argument.
 */
package com.brarofen.p4.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.fragment.PlaySceneFragment;

import java.util.HashMap;
import java.util.Map;

public class PlaySceneActivity extends BaseActivity {

  public static void start(Context context, String launchFrom) {
    context.startActivity(createIntent(context, launchFrom));
  }

  public static Intent createIntent(Context context, String launchFrom) {
    Intent intent = new Intent();
    intent.setClass(context, PlaySceneActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets start be called from a non-activity context, such as the
    // application or a service.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // The keyword extra is added only together with a non-empty source, so an empty launchFrom
    // gives an intent with no extras.
    if (!TextUtils.isEmpty(launchFrom)) {
      intent.putExtra("launch_from", launchFrom);
      intent.putExtra("launch_keyword", "music_fm");
    }

    return intent;
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (AppManager.getInstance().isInstalled("com.brarofen.musicx")) {
      // The launch intent is fetched only after isInstalled has returned true, and it is started
      // through the application context.
      PhoenixApplication.getAppContext().startActivity(PhoenixApplication.getAppContext().getPackageManager()
          .getLaunchIntentForPackage("com.brarofen.musicx"));
      // Returning right after finish keeps a fragment from being built for a screen that is
      // already closing.
      finish();
      return;
    }

    // The hardware-acceleration window flag is set only when SystemUtil.aboveApiLevel(11) holds.
    if (SystemUtil.aboveApiLevel(11)) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    String launchFrom = getIntent().getStringExtra("launch_from");
    if ("notification_walkman".equals(launchFrom)) {
      Map<String, String> eventParams = new HashMap<String, String>();
      eventParams.put("noti_action", "show_main");
      Analytics.getTracker().onEvent("walkman", "play", "action", eventParams);
    }

    // Intents that were not built by createIntent can carry the source as "extra_entrance"
    // instead; if both extras are missing, the fragment gets null.
    if (TextUtils.isEmpty(launchFrom)) {
      launchFrom = getIntent().getStringExtra("extra_entrance");
    }

    PlaySceneFragment fragment = new PlaySceneFragment();
    Bundle data = new Bundle();
    data.putString("extra_entrance", launchFrom);
    fragment.setArguments(data);
    // commitAllowingStateLoss still commits if the activity state was already saved, at the cost
    // of losing this transaction on a restore.
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
        .commitAllowingStateLoss();

    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.MUSIC.getSegment();
  }

}
