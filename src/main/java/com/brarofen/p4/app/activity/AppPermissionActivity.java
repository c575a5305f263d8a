/*
 * Shows the permission list of one app. The detail info from the intent is forwarded to the
 * permission fragment, and the page is reported through LogHelper3 under the app segment.
 */
package com.brarofen.p4.app.activity;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppPermissionFragment;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LogPageUriSegment;

public class AppPermissionActivity extends BaseMenuActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The theme is applied before setContentView, so the content frame and the fragment's views
    // inflate with it.
    setTheme(R.style.P4_Theme_Default_Home);
    Bundle arguments = new Bundle();
    arguments.putSerializable("extra_detail_info", (AppDetailInfo)getIntent().getSerializableExtra("extra_detail_info"));
    AppPermissionFragment permissionFragment = new AppPermissionFragment();
    permissionFragment.setArguments(arguments);
    setContentView(R.layout.content_frame);
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, permissionFragment).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.meta_app_permission));
    LogHelper3.logPage(getWindow().getDecorView(), LogPageUriSegment.APP.getSegment());
  }
}
