/*
 * Gives static access to app management for callers that hold no AppFunction. Each method looks up
 * AppFunction from PlatformProvider at the moment of the call, forwards its arguments unchanged
 * and returns whatever that call returns. No state is kept here, so results and side effects,
 * including what happens for an unknown or null package name, are decided by the AppFunction in
 * place.
 */
package com.brarofen.plugin.bridge.utility;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.AppFunction;

import java.util.List;

public class AppManager {

  public static AppFunction.LocalAppInfo getAppInfo(String packageName) {
    return PlatformProvider.getFunction(AppFunction.class).getAppInfo(packageName);
  }

  public static AppFunction.AppState getAppState(String packageName) {
    return PlatformProvider.getFunction(AppFunction.class).getAppState(packageName);
  }
  
  public static int getAppVersionCode(String packageName) {
    return PlatformProvider.getFunction(AppFunction.class).getAppVersionCode(packageName);
  }
  
  public static String getAppVersionName(String packageName) {
    return PlatformProvider.getFunction(AppFunction.class).getAppVersionName(packageName);
  }
  
  public static int getNonSystemAppCount() {
    return PlatformProvider.getFunction(AppFunction.class).getNonSystemAppCount();
  }
  
  public static List<AppFunction.LocalAppInfo> getNonSystemApps() {
    return PlatformProvider.getFunction(AppFunction.class).getNonSystemApps();
  }
  
  /**
   * 安装app
   * 
   * @param packageName 包名
   * @param apkPath 安装包路径
   * @param silently 是否静默安装
   */
  public static void install(String packageName, String apkPath, boolean silently) {
    // The silently flag reaches AppFunction.install unchanged, and this method adds no checks on
    // the path or package name.
    PlatformProvider.getFunction(AppFunction.class).install(packageName, apkPath, silently);
  }

  /**
   * 安装补丁包
   * 
   * @param packageName 包名
   * @param patchPath 补丁包路径
   * @param silently 是否静默安装
   */
  public static void installPatch(String packageName, String patchPath, boolean silently) {
    PlatformProvider.getFunction(AppFunction.class).installPatch(packageName, patchPath, silently);
  }

  public static boolean isInstalled(String packageName) {
    return PlatformProvider.getFunction(AppFunction.class).isInstalled(packageName);
  }
  
  public static void open(String packageName){
    PlatformProvider.getFunction(AppFunction.class).open(packageName);
  }

  /**
   * Unlike open, this passes the boolean from AppFunction.openApp back to the caller, so use it
   * where the outcome has to be checked.
   */
  public static boolean openApp(String packageName) {
    return PlatformProvider.getFunction(AppFunction.class).openApp(packageName);
  }

  public static void openAppDetail(String packageName) {
    PlatformProvider.getFunction(AppFunction.class).openAppDetail(packageName);
  }
  
  public static void registerAppChangeListener(AppFunction.AppChangeListener listener) {
    PlatformProvider.getFunction(AppFunction.class).registerAppChangeListener(listener);
  }
  
  /**
   * The note flag is forwarded unchanged to AppFunction.uninstall, which alone gives it meaning.
   */
  public static void uninstall(String packageName, boolean note) {
    PlatformProvider.getFunction(AppFunction.class).uninstall(packageName, note);
  }
  
}
