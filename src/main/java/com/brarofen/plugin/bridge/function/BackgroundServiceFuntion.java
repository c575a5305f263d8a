/*
 * Contract for running plugin work in a host background service, enabled, started and stopped per
 * package name. The host side exposes foreground notifications by id and a context; the runner
 * receives that host on create, on each start command and on destroy.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

public interface BackgroundServiceFuntion extends BaseFunction {

  public interface IBackgroundHost {
    public void addForegroundNotification(int id, Notification notification);

    public void cancelForegroundNotification(int id);

    public Context getContext();
  }

  public interface IBackgroundRunner {
    public void onCreate(IBackgroundHost host);

    public void onDestroy(IBackgroundHost host);

    public void onStartCommand(IBackgroundHost host, Intent intent);
  }

  public void setState(String packageName, boolean isEnabled);

  public boolean getState(String packageName);

  public void startRunBackground(String packageName);

  public void stopRunBackground(String packageName);

}
