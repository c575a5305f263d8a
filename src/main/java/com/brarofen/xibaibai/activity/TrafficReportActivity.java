/*
 * Hosts the traffic report tab fragment as the whole content and refreshes traffic collection each
 * time the screen comes to the foreground.
 */
package com.brarofen.xibaibai.activity;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.xibaibai.controller.TrafficCollectController;
import com.brarofen.xibaibai.fragment.TrafficTabHostFragment;

/**
 * 显示流量报表的Activity
 */
public class TrafficReportActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setTitle(getString(R.string.xibaibai_title));
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new TrafficTabHostFragment()).commit();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, not only on creation, so returning to the screen brings the collected
    // data up to date.
    TrafficCollectController.getInstance().refresh();
  }

}
