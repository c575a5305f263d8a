/*
 * Hosts the friends list fragment in a plain content frame with an up button and a fixed title.
 * onCreate first applies intent settings through ActivityUtils, then inflates the frame.
 */
package com.brarofen.p4.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppFriendsFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.ActivityUtils;

public class AppFriendsActivity extends BaseMenuActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityUtils.initFromIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    // The layout must already be set here, since the fragment is added into the content_frame
    // container that setContentView inflated; the fragment gets no arguments.
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new AppFriendsFragment()).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.friends_of_wandou);
    // Page log arguments are only evaluated; nothing is reported here.
    PhoenixApplication.getLogger();
    View decorView = getWindow().getDecorView();
    String segment = LogPageUriSegment.APP.getSegment();
    Window window = getWindow();
    window.getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
  }
}
