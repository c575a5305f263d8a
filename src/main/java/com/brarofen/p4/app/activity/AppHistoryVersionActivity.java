/*
 * Shows the version history of one app. The detail info from the intent is passed to the history
 * fragment unchanged, and the app's name goes into the bar title through a format string. Unlike
 * several sibling screens, it reports the page through LogHelper3.
 */
package com.brarofen.p4.app.activity;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppHistoryVersionFragment;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LogPageUriSegment;

public class AppHistoryVersionActivity extends BaseMenuActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AppDetailInfo detailInfo = (AppDetailInfo)getIntent().getSerializableExtra("extra_detail_info");
    // A missing detail info leaves the app title null. That null is still fed to the format
    // string, and the fragment still gets the null extra.
    String appTitle = detailInfo != null ? detailInfo.getTitle() : null;
    Bundle arguments = new Bundle();
    arguments.putSerializable("extra_detail_info", detailInfo);
    AppHistoryVersionFragment historyFragment = new AppHistoryVersionFragment();
    historyFragment.setArguments(arguments);
    String pageTitle = String.format(getString(R.string.app_history_title), new Object[] { appTitle });
    setContentView(R.layout.content_frame);
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, historyFragment).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(pageTitle);
    LogHelper3.logPage(getWindow().getDecorView(), LogPageUriSegment.APP.getSegment());
  }
}
