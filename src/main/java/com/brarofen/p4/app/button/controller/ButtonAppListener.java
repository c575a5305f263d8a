package com.brarofen.p4.app.button.controller;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;

/**
 * Shows the new state of the followed app when it is installed, replaced or removed.
 */
final class ButtonAppListener implements LocalAppChangedListener
{
  private final AppButtonController controller;

  ButtonAppListener(AppButtonController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onAppAdded(LocalAppInfo app)
  {
    onAppChanged(app);
  }

  @Override
  public void onAppRemoved(String packageName)
  {
    if (controller.follows(packageName))
    {
      controller.showAppState();
    }
  }

  @Override
  public void onAppChanged(LocalAppInfo app)
  {
    if (app != null && controller.follows(app.getPackageName()))
    {
      controller.showAppState();
    }
  }
}
