/*
 * Implements the plugin-side app bridge over the host's AppManager singleton, installer and data
 * cache. The private converters wrap host app records in bridge types: LocalAppInfoWrapper,
 * LocalAppInfoFromLite and UpgradeInfoWrapper. For an unknown package, lookups give a null record,
 * version code 0 or a null version name.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.appmanager.AppManager;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.app.log.AppActionLogger;
import com.brarofen.p4.http.delegate.AppLiteListRequest;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.plugin.bridge.function.AppFunction;

import java.util.ArrayList;
import java.util.List;

public class AppFunctionImpl implements AppFunction {

  @Override
  public AppState getAppState(String packageName) {
    // Maps by constant name, so if the host enum has a state the bridge enum lacks, valueOf throws
    // IllegalArgumentException.
    return AppState.valueOf(AppManager.getInstance().getAppState(packageName).name());
  }

  @Override
  public List<LocalAppInfo> fetchAppLiteInfoList(String urlPart, String cachePart) {
    AppLiteListRequest request = new AppLiteListRequest();
    // the last character of urlPart is dropped
    request.getRequestBuilder().setParams(urlPart.substring(0, urlPart.length() - 1), cachePart);
    List<LocalAppInfo> rst = new ArrayList<LocalAppInfo>();
    List<AppLiteInfo> appLiteInfos;
    try {
      // Runs the request through the application-wide data cache.
      appLiteInfos = PhoenixApplication.getDataCache().execute(request);
    } catch (java.util.concurrent.ExecutionException e) {
      // a failed fetch gives an empty list
      return rst;
    }
    // Null entries become null elements in the returned list.
    for (AppLiteInfo info : appLiteInfos) {
      rst.add(convertAppliteInfo(info));
    }
    return rst;
  }

  @Override
  public List<LocalAppInfo> getNonSystemApps() {
    List<LocalAppInfo> retList =
        new ArrayList<AppFunction.LocalAppInfo>();
    for (com.brarofen.appmanager.LocalAppInfo appInfo : AppManager.getInstance().getNonSystemApps()) {
      retList.add(convertLocalAppInfo(appInfo));
    }
    return retList;
  }

  @Override
  public int getNonSystemAppCount() {
    return AppManager.getInstance().getNonSystemAppCount();
  }

  @Override
  public void install(String packageName, String path, boolean silent) {
    // Note the argument order: the bridge takes the package and then the path, while the installer
    // takes the path and then the package.
    AppInstaller.install(path, packageName, silent);
  }

  @Override
  public void installPatch(String packageName, String path, boolean silent) {
    AppInstaller.installPatch(path, packageName, silent);
  }

  @Override
  public boolean isInstalled(String packageName) {
    return AppManager.getInstance().isInstalled(packageName);
  }

  @Override
  public boolean openApp(String packageName) {
    // Returns false without opening or logging when the package is not installed; the open is
    // logged only after it is issued.
    if (!AppManager.getInstance().isInstalled(packageName))
      return false;
    AppManager.getInstance().open(packageName);
    AppActionLogger.logOpenApp(packageName);
    return true;
  }

  @Override
  public void open(String packageName) {
    // Unlike openApp, this opens with no install check and no logging.
    AppManager.getInstance().open(packageName);
  }

  @Override
  public void openAppDetail(String packageName) {
    ActivityUtils.openAppDetail(PhoenixApplication.getAppContext(), packageName);
  }

  @Override
  public int getAppVersionCode(String packageName) {
    com.brarofen.appmanager.LocalAppInfo localAppInfo = AppManager.getInstance().getAppInfo(packageName);
    // 0 stands for a package with no app record.
    return null == localAppInfo ? 0 : localAppInfo.getVersionCode();
  }

  @Override
  public String getAppVersionName(String packageName) {
    com.brarofen.appmanager.LocalAppInfo localAppInfo = AppManager.getInstance().getAppInfo(packageName);
    return null == localAppInfo ? null : localAppInfo.getVersionName();
  }

  private static LocalAppInfo convertLocalAppInfo(
      com.brarofen.appmanager.LocalAppInfo localAppInfo) {
    // Both private converters pass null through as null instead of wrapping it.
    return localAppInfo == null ? null : new LocalAppInfoWrapper(
        localAppInfo);
  }

  private static LocalAppInfo convertAppliteInfo(
      AppLiteInfo appLiteInfo) {
    return appLiteInfo == null ? null
        : new LocalAppInfoFromLite(appLiteInfo);
  }

  static UpgradeInfo convertUpgradeInfo(
      com.brarofen.appmanager.LocalAppInfo.UpgradeInfo upgradeInfo) {
    return new UpgradeInfoWrapper(upgradeInfo);
  }

  @Override
  public LocalAppInfo getAppInfo(String packageName) {
    return convertLocalAppInfo(AppManager.getInstance().getAppInfo(packageName));
  }

  @Override
  public void uninstall(String packageName, boolean keepData) {
    AppManager.getInstance().uninstall(packageName, keepData);
  }

  @Override
  public void registerAppChangeListener(AppChangeListener listener) {
    // The listener gets its adapter through setRef before the adapter is registered, so it already
    // holds that reference when the first change arrives.
    AppChangeListenerAdapter adaptor = new AppChangeListenerAdapter(this, listener);
    listener.setRef(adaptor);
    AppManager.getInstance().addAppChangeListener(adaptor);
  }
}
