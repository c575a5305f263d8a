package com.brarofen.p4.app.activity;

import android.app.Activity;

import com.brarofen.accessibility.autoinstall.view.AutoInstallTipsController;
import com.brarofen.base.utils.SettingsUtil;
import com.brarofen.p4.app.view.AutoInstallCardView;

/**
 * Once auto install is chosen, takes the user to the system's accessibility settings, where the
 * step tip tells what to turn on, and closes the hint.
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
    if (SettingsUtil.jumpToAccessibilitySettings(activity))
    {
      AutoInstallTipsController.show();
    }
    activity.finish();
  }
}
