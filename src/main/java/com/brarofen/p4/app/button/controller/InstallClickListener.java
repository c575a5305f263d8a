package com.brarofen.p4.app.button.controller;

import com.brarofen.mvc.Action;
import com.brarofen.p4.app.action.AppInstallAction;

/**
 * A press on a history version's install button: nothing while the package is being installed,
 * else the version is installed.
 */
final class InstallClickListener implements Action
{
  private final AppHistoryButtonSelector selector;
  private final AppInstallAction installAction;

  InstallClickListener(AppHistoryButtonSelector selector, AppInstallAction installAction)
  {
    this.selector = selector;
    this.installAction = installAction;
  }

  @Override
  public void execute()
  {
    if (AppHistoryButtonSelector.getInstalledState(selector, selector.model.getPackageName())
        != AppHistoryButtonSelector.InstalledState.INSTALLING)
    {
      installAction.execute();
    }
  }
}
