package com.brarofen.p4.app.button.controller;

import com.ixvilin.R;
import com.brarofen.p4.app.action.AppInstallAction;
import com.brarofen.p4.button.action.StatefulButtonAction;

/**
 * Once a history version's download has started, its button shows it and takes no more presses.
 */
final class InstallCallback implements AppInstallAction.Callback
{
  private final AppHistoryButtonSelector selector;

  InstallCallback(AppHistoryButtonSelector selector)
  {
    this.selector = selector;
  }

  @Override
  public void onInstallStarted(boolean downloading)
  {
    if (downloading && selector.button != null)
    {
      selector.button.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.downloading, null, false));
    }
  }
}
