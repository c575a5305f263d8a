package com.brarofen.p4.app;

import android.content.Context;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the apps installed and removed on the device as analytics events.
 */
public class AppEventListener implements LocalAppChangedListener {

  private final Context context;

  public AppEventListener(Context context) {
    this.context = context;
  }

  @Override
  public void onAppAdded(LocalAppInfo app) {
    report("added", app.getPackageName());
  }

  @Override
  public void onAppRemoved(String packageName) {
    report("removed", packageName);
  }

  @Override
  public void onAppChanged(LocalAppInfo app) {
    report("changed", app.getPackageName());
  }

  private void report(String action, String packageName) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("package_name", packageName);
    Analytics.getInstance().onEvent("app", "local", action, params);
  }
}
