/*
 * Opens the video explore screen: it hands the launch intent to ActivityUtils, then fills the
 * activity content with a VideoExploreTabHostFragment. Before adding the fragment, it passes on a
 * tab id and tab index from the intent extras as the tab to select first.
 */
package com.brarofen.p4.video2.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.p4.video2.simba.fragment.VideoExploreTabHostFragment;

public class VideoHomeActivity extends BaseNirvanaMenuActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityUtils.handleLaunchIntent(this, getIntent());
    setTitle(R.string.vertical_title_video);
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.EXPLORE.getSegment();
    TabHostFragment tabHostFragment = new VideoExploreTabHostFragment();
    Intent intent = getIntent();
    if (intent != null) {
      String tabId = intent.getStringExtra("p4_tab_id");
      // -1 is the value when no index is given. Both the id and the index are handed to
      // setSelectedTab, which decides how to use them.
      int tabIndex = intent.getIntExtra("p4_tab_index", -1);
      tabHostFragment.setSelectedTab(tabId, tabIndex);
    }
    getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, tabHostFragment).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
