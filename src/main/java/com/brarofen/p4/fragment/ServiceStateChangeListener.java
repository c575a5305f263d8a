package com.brarofen.p4.fragment;

import com.brarofen.p4.service.AccessibilityDispatcher;
import com.brarofen.p4.service.autoinstall.AutoInstallUtils;

/**
 * When the auto-install accessibility service goes on or off, the auto-install tip follows.
 */
final class ServiceStateChangeListener implements AccessibilityDispatcher.ServiceStateListener
{
  private final NetworkAsyncLoadFragment fragment;

  ServiceStateChangeListener(NetworkAsyncLoadFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onStateChanged(boolean enable)
  {
    if (AutoInstallUtils.shouldShowAutoInstallTips())
    {
      fragment.showAutoInstallTipsView();
    }
    else
    {
      fragment.hideAutoInstallTipsView();
    }
  }
}
