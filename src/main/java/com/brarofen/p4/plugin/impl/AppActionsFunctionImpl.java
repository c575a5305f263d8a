/*
 * Implements the plugin-side app-action bridge by handing each request to host helpers: a
 * paid-download alert, free-traffic download actions, a fly-in download animation and an upgrade
 * task.
 */
package com.brarofen.p4.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.brarofen.entities.app.IAppDetailInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.app.action.FreeTrafficAction;
import com.brarofen.p4.app.action.UpgradeTask;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.download.DownloadAnimationHelper;
import com.brarofen.utils.ViewInflater;
import com.brarofen.plugin.bridge.function.AppActionsFunction;

public class AppActionsFunctionImpl implements AppActionsFunction {

  @Override
  public void showConfirmDownloadPaidAppAlert(Activity activity, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
    ViewInflater.showConfirmDownloadPaidAppAlert(activity, confirmListener, cancelListener);
  }

  /**
   * Detail info becomes a button model through fromDetailInfo, and its download-start callback
   * goes through DetailAppDownloadStartListener. The lite overload below uses create and
   * LiteAppDownloadStartListener instead.
   */
  @Override
  public Action getFreeTrafficAction(Activity activity, IAppDetailInfo appDetailInfo, OnDownloadStartIndeedListener listener) {
    return new FreeTrafficAction(
        activity,
        AppButtonModelFactory.fromDetailInfo(appDetailInfo),
        new DetailAppDownloadStartListener(this, listener));
  }

  @Override
  public Action getFreeTrafficAction(Activity activity, IAppLiteInfo appLiteInfo, OnDownloadStartIndeedListener listener) {
    return new FreeTrafficAction(
        activity,
        AppButtonModelFactory.create(appLiteInfo),
        new LiteAppDownloadStartListener(this, listener));
  }

  @Override
  public FlyAnimationInterface getDownloadAnimation(View view) {
    // Returns the host animation object directly as the bridge's FlyAnimationInterface.
    return DownloadAnimationHelper.createFlyAnimation(view);
  }

  @Override
  public void startUpgrade(Context context, String packageName, String downloadPath) {
    // Each call starts a new UpgradeTask, and no reference to it is kept.
    new UpgradeTask(context, packageName, downloadPath).execute();
  }
}
