/*
 * Lists apps from one developer. The developer id is read from the launching intent, kept in a
 * field and forwarded to the fragment under the same key. The activity adds an up button and a
 * fixed title, and applies intent settings through ActivityUtils before inflating the frame.
 */
package com.brarofen.p4.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppSameDeveloperFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.ActivityUtils;

public class AppSameDeveloperActivity extends BaseMenuActivity
{
  /**
   * Developer id read from the launching intent; within this class it is only written in onCreate.
   */
  private String developerUid;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityUtils.initFromIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    // A missing extra gives null, which is still forwarded to the fragment under the same key.
    this.developerUid = getIntent().getStringExtra("developer_uid");
    AppSameDeveloperFragment developerFragment = new AppSameDeveloperFragment();
    Bundle arguments = new Bundle();
    arguments.putString("developer_uid", this.developerUid);
    developerFragment.setArguments(arguments);
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, developerFragment).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.app_same_developer_title);
    // Page log arguments are only evaluated; nothing is reported here.
    PhoenixApplication.getLogger();
    View decorView = getWindow().getDecorView();
    String segment = LogPageUriSegment.APP.getSegment();
    Window window = getWindow();
    window.getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
  }
}
