package com.brarofen.p4.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.brarofen.plugin.bridge.function.BaseFunction;

/**
 * Wraps a caller's start callback: every call is handed on on the main thread, the loading dialog
 * shows while the plugin downloads and closes at the end, a failure shows its toast, and a
 * finished activity counts as a cancelled request.
 */
final class StartCallbackWrapper<T extends BaseFunction> implements PluginHelper.StartCallback<T> {

  private final PluginHelper helper;
  private final Handler mainHandler;
  private final AlertDialog loadingDialog;
  private final Activity activity;
  private final PluginHelper.StartCallback<T> callback;

  StartCallbackWrapper(PluginHelper helper, Handler mainHandler, AlertDialog loadingDialog,
      Activity activity, PluginHelper.StartCallback<T> callback) {
    this.helper = helper;
    this.mainHandler = mainHandler;
    this.loadingDialog = loadingDialog;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final boolean isCancelled() {
    return (activity != null && activity.isFinishing())
        || (callback != null && callback.isCancelled());
  }

  @Override
  public final void onStartDownload() {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (loadingDialog != null && !isCancelled()) {
          loadingDialog.show();
        }
        if (callback != null) {
          callback.onStartDownload();
        }
      }
    });
  }

  @Override
  public final void onStarted(final T function) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        dismissDialog();
        if (callback != null && !isCancelled()) {
          callback.onStarted(function);
        }
      }
    });
  }

  @Override
  public final void onStartFailed(final Throwable error) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        dismissDialog();
        PluginHelper.showStartFailedToast(helper, error);
        if (callback != null) {
          callback.onStartFailed(error);
        }
      }
    });
  }

  private void dismissDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }
}
