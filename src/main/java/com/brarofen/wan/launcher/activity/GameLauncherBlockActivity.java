/*
 * Hosts GameLauncherBlockFragment in a single content frame and forwards the app and gift extras
 * from the launching intent as the fragment's arguments.
 */
package com.brarofen.wan.launcher.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.wan.launcher.fragments.GameLauncherBlockFragment;

public class GameLauncherBlockActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Translucent status and navigation bars are requested only when SystemUtil.aboveApiLevel(19)
    // holds.
    if (SystemUtil.aboveApiLevel(19)) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow()
          .setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    setContentView(R.layout.content_frame);
    GameLauncherBlockFragment fragment = new GameLauncherBlockFragment();
    if (getIntent() != null) {
      Bundle bundle = new Bundle();
      // These keys match the ones GameLauncherBlockFragment reads in onCreate.
      bundle.putSerializable("extra_arg_app",
          getIntent().getSerializableExtra("extra_arg_app"));
      bundle.putSerializable("extra_arg_gift",
          getIntent().getSerializableExtra("extra_arg_gift"));
      fragment.setArguments(bundle);
    }
    // replace, rather than add, swaps out any fragment already in content_frame, so each onCreate
    // leaves exactly one in place.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.content_frame, fragment).commit();
  }
}
