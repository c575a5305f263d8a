/*
 * Puts a single SubscribeGuideFragment into the shared content frame and hides the action bar's
 * custom view.
 */
package com.brarofen.p4.subscribe.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.subscribe.fragment.SubscribeGuideFragment;
import com.brarofen.utils.ActivityUtils;

public class SubscribeGuideActivity extends BaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);
    SubscribeGuideFragment guideFragment = new SubscribeGuideFragment();
    // The fragment is added only if ActivityUtils.isActivityValid passes, but the action bar's
    // custom view is hidden either way.
    if (ActivityUtils.isActivityValid(this))
    {
      getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, guideFragment).commit();
    }
    getSupportActionBar().getCustomView().setVisibility(View.GONE);
  }
}
