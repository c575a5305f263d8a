/*
 * Host app actions for plugin screens: building a free-traffic Action for an app, confirming a
 * paid-app download, starting an upgrade by package name, and getting a download animation bound
 * to a view.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.brarofen.entities.app.IAppDetailInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.mvc.Action;

public interface AppActionsFunction extends BaseFunction {

  public static interface FlyAnimationInterface {
    void fly();
  }

  public static interface OnDownloadStartIndeedListener {
    void onDownloadStartIndeed();
  }

  /**
   * The two overloads differ only in the app-info type accepted, lite or detail.
   */
  Action getFreeTrafficAction(Activity activity, IAppLiteInfo appInfo, OnDownloadStartIndeedListener listener);

  Action getFreeTrafficAction(Activity activity, IAppDetailInfo appInfo, OnDownloadStartIndeedListener listener);

  void showConfirmDownloadPaidAppAlert(Activity activity,
      DialogInterface.OnClickListener onClickListener,
      DialogInterface.OnClickListener onCancelListener);

  void startUpgrade(Context context, String packageName, String referrer);

  FlyAnimationInterface getDownloadAnimation(View view);

}
