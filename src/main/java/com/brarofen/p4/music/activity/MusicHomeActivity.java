/*
 * Opens the music home screen: it passes the launching intent to ActivityUtils, sets the music
 * title, and builds a MusicTabHostFragment with its tab chosen from the intent. That fragment
 * fills the whole content view, and the action bar shows the up arrow.
 */
package com.brarofen.p4.music.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.fragment.MusicTabHostFragment;
import com.brarofen.utils.ActivityUtils;

public class MusicHomeActivity extends BaseNirvanaMenuActivity {
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    ActivityUtils.handleIntent(this, getIntent());
    setTitle(R.string.vertical_title_music);
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.EXPLORE.getSegment();
    
    TabHostFragment tabHostFragment = new MusicTabHostFragment();
    Intent intent = getIntent();
    // A missing "p4_tab_index" becomes -1 and a missing "p4_tab_id" becomes null, and both are
    // passed on unchanged.
    if (intent != null) {
      tabHostFragment.setSelectedTab(
          intent.getStringExtra("p4_tab_id"),
          intent.getIntExtra("p4_tab_index", -1));
    }
    // Replacing into android.R.id.content puts the fragment in the activity's root frame, so no
    // layout file is needed.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, tabHostFragment)
        .commit();
    
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
