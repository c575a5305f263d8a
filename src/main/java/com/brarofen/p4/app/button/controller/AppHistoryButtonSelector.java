/*
 * Sets up an install button for one app in a history list. bind casts its arguments and stores the
 * button and button model, then attaches a highlighted install action whose click listener and
 * callback point back to this selector. The static getInstalledState maps the app manager's state
 * for a package to a button state, and reads this selector's model, so it needs bindButton to have
 * run first.
 */
package com.brarofen.p4.app.button.controller;

import android.app.Activity;
import android.os.Build;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.app.action.AppInstallAction;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

public final class AppHistoryButtonSelector implements BaseController
{
  public enum InstalledState
  {
    INSTALLED,
    UPGRADE,
    UNINSTALLED,
    INSTALLING;
  }

  StatefulButton button;
  AppLiteInfo appInfo;
  AppButtonModel model;
  
  public AppHistoryButtonSelector(AppLiteInfo app)
  {
    appInfo = app;
  }

  // Maps the app manager state of the package to a button state; an installed app
  // counts as installed only when its version is newer than the one in the model.
  static InstalledState getInstalledState(AppHistoryButtonSelector selector, String packageName)
  {
    AppManager.AppState state = AppManager.getInstance().getAppState(packageName);
    InstalledState installedState;
    switch (state)
    {
      case WAITING_INSTALL:
      case INSTALLING:
      case PATCHING:
        installedState = InstalledState.INSTALLING;
        break;
      case INSTALLED:
        // Say the installed versionCode is 12 and the model's is 10. On API 19 the result is
        // INSTALLED, while on API 16, or if the versions are equal, it is UPGRADE.
        installedState = AppManager.getInstance().getInstalledApp(packageName).getVersionCode() > selector.model.getVersionCode()
            && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
            ? InstalledState.INSTALLED : InstalledState.UPGRADE;
        break;
      // Every other app manager state, including unknown ones, is treated as not installed.
      default:
        installedState = InstalledState.UNINSTALLED;
        break;
    }
    return installedState;
  }
  
  public void bindButton(ButtonStateListener view, AppButtonModel appButtonModel)
  {
    button = view.getButton();
    model = appButtonModel;
    init();
  }

  private void init()
  {
    // The button's context must be an Activity, or this cast throws.
    AppInstallAction installAction = new AppInstallAction((Activity) button.getContext(), model, new InstallCallback(this), true);
    button.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.install, new InstallClickListener(this, installAction)));
  }
  
  @Override
  public void bind(BaseView view, BaseModel model)
  {
    bindButton((ButtonStateListener)view, (AppButtonModel) model);
  }
}
