package com.brarofen.p4.fragment;

import com.brarofen.p4.service.AccessibilityDispatcher;
import com.brarofen.p4.service.autoinstall.AutoInstallUtils;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

/**
 * When the auto-install accessibility service goes on or off, the my-things page's auto-install
 * tip follows.
 */
final class MyThingsServiceStateListener implements AccessibilityDispatcher.ServiceStateListener
{
  private final MyThingsTabHostFragment fragment;

  MyThingsServiceStateListener(MyThingsTabHostFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onStateChanged(boolean enable)
  {
    if (fragment.getRootView() == null)
    {
      return;
    }
    if (AutoInstallUtils.shouldShowAutoInstallTips())
    {
      TipsHelper.showTips(fragment.getRootView(), TipsType.AUTO_INSTALL_NO_TURN_LEGAL);
    }
    else
    {
      TipsHelper.hideTips(fragment.getRootView(), TipsType.AUTO_INSTALL_NO_TURN_LEGAL);
    }
  }
}
