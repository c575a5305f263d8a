package com.brarofen.p4.app.activity;

import android.app.Activity;

import com.brarofen.p4.app.view.AutoInstallCardView;

/**
 * Closes the hint once auto install is on.
 */
final class AutoInstallCardListener implements AutoInstallCardView.AutoInstallListener
{
  private final Activity activity;

  AutoInstallCardListener(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAutoInstall()
  {
    activity.finish();
  }
}
