/*
 * Host app-management contract for plugins: installing, patching and uninstalling packages,
 * querying their state, versions and local details, opening them, listing apps, and registering
 * listeners for install, uninstall, patch and upgrade events. LocalAppInfo carries an installed
 * package's data and, through getUpgradeInfo, its upgrade offer; AppChangeListener receives the
 * events, and SimpleAppChangeListener lets callers override only the events they need.
 */
package com.brarofen.plugin.bridge.function;

import java.util.List;
import java.util.Set;

public interface AppFunction extends BaseFunction {

  /**
   * One state per package as returned by getAppState; besides installed and absent it covers
   * in-progress install, uninstall and patch steps and a waiting-to-install stage.
   */
  enum AppState {
    WAITING_INSTALL,
    INSTALLED,
    NOT_EXIST,
    INSTALLING,
    UNINSTALLING,
    PATCHING
  }

  /**
   * Describes an upgrade with two parallel download routes, a patch and a full package, each with
   * URL, size and MD5, plus version and change-log data; hasPatch and isPatchUpgradable report on
   * the patch route.
   */
  public interface UpgradeInfo {

    String getPatchUrl();

    long getPatchSize();

    String getPatchMD5();

    String getFullUrl();

    long getFullSize();

    String getFullMD5();

    String getLastModifiedTime();

    long getLastModified();

    int getDownloadCount();

    String getChangeLog();

    int getVersionCode();

    String getVersionName();

    boolean isSuperior();

    boolean isSignatureMatch();

    String getRecommendedType();

    boolean isImportantUpdate();

    String getDetailUrl();

    boolean isPatchUpgradable();

    boolean hasPatch();

    String getMarket();
  }

  /**
   * Snapshot of an installed package, returned by getAppInfo and in the lists from
   * fetchAppLiteInfoList and getNonSystemApps.
   */
  public interface LocalAppInfo {

    String getTitle();

    String getPackageName();

    long getSize();

    String getSourceDir();

    int getVersionCode();

    String getVersionName();

    UpgradeInfo getUpgradeInfo();

    boolean isUpgradeIgnored();

    boolean isUpgradable();

    boolean isNotRecommendedUpgradable();
  }

  /**
   * install takes a full package file and installPatch a patch file; both are keyed by package
   * name.
   */
  void install(String packageName, String filePath, boolean checkClipboard);

  void installPatch(String packageName, String patchFilePath, boolean checkClipboard);

  void uninstall(String packageName, boolean requireConfirmation);

  AppState getAppState(String packageName);

  int getAppVersionCode(String packageName);

  String getAppVersionName(String packageName);

  LocalAppInfo getAppInfo(String packageName);

  boolean isInstalled(String packageName);

  boolean openApp(String packageName);

  void openAppDetail(String packageName);

  void open(String packageName);

  List<LocalAppInfo> fetchAppLiteInfoList(String market, String url);

  int getNonSystemAppCount();

  List<LocalAppInfo> getNonSystemApps();

  /**
   * Listeners extend BasePluginWeakRefListener, so each must also implement setRef.
   */
  void registerAppChangeListener(AppChangeListener listener);

  /**
   * Gives every AppChangeListener callback an empty body; setRef from BasePluginWeakRefListener
   * stays abstract, so subclasses still implement it and override just the events they handle.
   */
  public static abstract class SimpleAppChangeListener implements AppChangeListener {

    @Override
    public void onInstalled(String packageName, boolean isUserAction) {
    }

    @Override
    public void onReplaced(String packageName, boolean isUserAction) {
    }

    @Override
    public void onUninstalled(String packageName, boolean isUserAction) {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onUpgradeInfoChange(Set<String> packageNameSet) {
    }

    @Override
    public void onWaitingInstall(String packageName) {
    }

    @Override
    public void onStartNonRootInstall(String packageName) {
    }

    @Override
    public void onRootInstalling(String apkPath) {
    }

    @Override
    public void onInstallFailed(String packageName, String apkPath, boolean cleared) {
    }

    @Override
    public void onRootUninstalling(String packageName) {
    }

    @Override
    public void onUninstallFailed(String packageName, String apkPath, boolean cleared) {
    }

    @Override
    public void onPatched(String packageName) {
    }

    @Override
    public void onPatching(String patchFilePath) {
    }

    @Override
    public void onPatchFailed(String packageName, String patch) {
    }

    @Override
    public void onReady() {
    }

  }

  public interface AppChangeListener extends BasePluginWeakRefListener {

    void onInstalled(String packageName, boolean isVersionCodeReused);

    void onReplaced(String packageName, boolean isVersionCodeReused);

    void onUninstalled(String packageName, boolean isVersionCodeReused);

    void onLoaded();

    void onUpgradeInfoChange(Set<String> packageNameSet);

    void onWaitingInstall(String packageName);

    void onStartNonRootInstall(String packageName);

    void onRootInstalling(String apkPath);

    void onInstallFailed(String packageName, String apkPath, boolean cleared);

    void onRootUninstalling(String packageName);

    void onUninstallFailed(String packageName, String apkPath, boolean cleared);

    void onPatching(String patchFilePath);

    void onPatched(String packageName);

    void onPatchFailed(String packageName, String patch);

    void onReady();

  }

}
