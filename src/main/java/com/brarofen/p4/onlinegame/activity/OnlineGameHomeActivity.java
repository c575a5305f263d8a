/*
 * Activity that fills its content area with an online-game tab host. It preselects a tab from the
 * launching Intent and shows an up arrow in the action bar.
 */
package com.brarofen.p4.onlinegame.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.onlinegame.fragment.OnlineGameTabHostFragment;

public class OnlineGameHomeActivity extends BaseNirvanaMenuActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setTitle(R.string.vertical_title_online_game);

    PhoenixApplication.getLogManager();
    getWindow().getDecorView();
    LogPageUriSegment.EXPLORE.getSegment();

    final TabHostFragment f = new OnlineGameTabHostFragment();
    Intent intent = getIntent();
    if (intent != null)
    {
      // A missing "p4_tab_id" gives null, and a missing "p4_tab_index" gives -1.
      f.setSelectedTab(intent.getStringExtra("p4_tab_id"), intent.getIntExtra("p4_tab_index", -1));
    }
    // savedInstanceState is not checked, so every onCreate replaces the content with a fresh tab
    // host fragment.
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commit();

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
