package com.brarofen.p4.app.action;

import android.app.Activity;

import com.brarofen.mvc.Action;
import com.brarofen.p4.app.button.model.AppButtonModel;

/**
 * The download button of an app offered to a plugin: installs the app's version and tells the
 * listener once the download has really begun.
 */
public class FreeTrafficAction implements Action {

  private final AppInstallAction installAction;

  public FreeTrafficAction(Activity activity, AppButtonModel model,
      AppInstallAction.Callback listener) {
    installAction = new AppInstallAction(activity, model, listener, false);
  }

  @Override
  public void execute() {
    installAction.execute();
  }
}
