/*
 * Serves as the application class the platform starts. In attachBaseContext it injects a base dex
 * path and, when the music activity class can't be loaded, a music dex path. It then creates the
 * application named in manifest meta-data under 'real_application' and attaches it to the same
 * base context. Lifecycle callbacks go to that instance after the proxy's own handling. It also
 * returns a no-audio-focus audio manager inside the webdownload process and lets ProxySettings
 * intercept receiver registration.
 */
package com.brarofen.p4;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.NoAudioFocusAudioManager;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.brarofen.base.dexs.ContextClassLoaderUtility;
import com.brarofen.base.reflect.JavaCalls;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.inject.InjectionTarget;
import com.brarofen.p4.inject.SpecialInjectionTarget;
import com.brarofen.p4.inject.TaskDispatcher;
import com.brarofen.p4.webdownload.util.ProxySettings;

/**
 * 
 * This class is developed as a proxy of Application launching real application
 * last via reflection, and do the following:
 * 1. inject classloader of dex loaded by loaders modules
 * 2. handle proxy change
 * 3. disable audio focus for webdownload process
 *
 */
public class ApplicationProxy extends MultiDexApplication {

  /**
   * Set in attachBaseContext, which the platform calls before onCreate and the other callbacks
   * that dereference it.
   */
  private Application realApplication;

  /**
   * For special targets, a counter in system settings is raised before injecting and reset to 0
   * afterwards. If inject throws, the raised value stays, so it counts attempts that never
   * finished since the last success: a stored 2 is written as 3, then back to 0 on success.
   */
  private void injectClassLoader(InjectionTarget target) {
    if (target instanceof SpecialInjectionTarget) {
      ContentResolver contentResolver = getContentResolver();
      int injectFailedCount = 0;
      try {
        injectFailedCount =
            Settings.System.getInt(contentResolver, "key_inject_failed_count");
      } catch (Settings.SettingNotFoundException e) {
        // do nothing
      }
      injectFailedCount += 1;
      Settings.System.putInt(contentResolver, "key_inject_failed_count", injectFailedCount);

      ContextClassLoaderUtility.inject(this, target.getPath());

      Settings.System.putInt(getContentResolver(), "key_inject_failed_count", 0);
    } else {
      ContextClassLoaderUtility.inject(this, target.getPath());
    }
  }

  private boolean hasMusicModule() {
    boolean retValue = false;
    try {
      // Loading this class is the probe; a ClassNotFoundException leaves the result false.
      getClassLoader().loadClass("com.brarofen.p4.music.activity.MusicDetailActivity");
      retValue = true;
    } catch (ClassNotFoundException e) {
    }
    return retValue;
  }

  private Application createRealApplication() {

    String realApplicationClassName = null;
    try {
      final PackageManager pm = getPackageManager();
      final ApplicationInfo ai =
          pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

      // The class name comes from the application's manifest meta-data key 'real_application'.
      realApplicationClassName = ai.metaData.getString("real_application");
    } catch (PackageManager.NameNotFoundException e) {
      // do nothing
    }

    // A missing or empty name is fatal, including when the package info lookup failed.
    if (TextUtils.isEmpty(realApplicationClassName)) {
      throw new RuntimeException(
          "can't found real application class, make sure you have put meta 'real_application' in 'tag <Application>'.");
    }

    return (Application) JavaCalls.newInstance(realApplicationClassName);
  }

  @Override
  protected void attachBaseContext(Context base) {
    // super runs first so the base context backs getContentResolver and getPackageManager, which
    // are used below.
    super.attachBaseContext(base);

    injectClassLoader(TaskDispatcher.getBaseTarget(this));
    if (!hasMusicModule()) {
      injectClassLoader(TaskDispatcher.getMusicTarget(this));
    }

    // Injection happens before the real application is created, and its class is looked up by name
    // only at that point.
    realApplication = createRealApplication();

    // attachBaseContext is protected in ContextWrapper, so it is called reflectively; the real
    // application shares the proxy's base context.
    JavaCalls.callMethod(realApplication, "attachBaseContext", base);
  }

  @Override
  public Object getSystemService(String name) {
    // Forbid taking audio focus
    if (Context.AUDIO_SERVICE.equals(name)
        && "com.brarofen.framework.webdownload".equals(SystemUtil.getProcessName(this))) {
      // A new manager is built on every audio-service request in that one process; other names and
      // processes fall through to super.
      return new NoAudioFocusAudioManager(this);
    }
    return super.getSystemService(name);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    realApplication.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    realApplication.onCreate();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();

    realApplication.onLowMemory();
  }

  @Override
  public void onTerminate() {
    super.onTerminate();

    realApplication.onTerminate();
  }

  @Override
  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    Intent homeIntent = ProxySettings.dispatchProxyChange(this, receiver, filter);
    // A non-null result from ProxySettings is returned instead of registering, so
    // super.registerReceiver is skipped for that receiver.
    return homeIntent != null ? homeIntent : super.registerReceiver(receiver, filter);
  }

}
