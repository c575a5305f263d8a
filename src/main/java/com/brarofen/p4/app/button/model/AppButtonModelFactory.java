package com.brarofen.p4.app.button.model;

import com.brarofen.entities.app.ApkLiteInfo;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppDetailInfo;
import com.brarofen.entities.app.IAppLiteInfo;

import java.util.List;

/**
 * Builds the button model of an app: the version the store offers, or one chosen apk of it.
 */
public final class AppButtonModelFactory
{
  private AppButtonModelFactory()
  {
  }

  public static AppButtonModel create(IAppLiteInfo app)
  {
    return new AppButtonModel(app.getAppLitePackageName(), app.getAppLiteVersionCode(),
        app.getAppLiteTitle(), app.getAppLiteDownloadUrl());
  }

  public static AppButtonModel fromDetailInfo(IAppDetailInfo app)
  {
    return new AppButtonModel(app.getAppDetailPackageName(), app.getAppDetailVersionCode(),
        app.getAppDetailTitle(), app.getAppDetailDownloadUrl());
  }

  /**
   * The model of the apk at position in the app's apks (as its markets are listed); a position
   * outside them gives the app's offered version.
   */
  public static AppButtonModel createWithPosition(AppLiteInfo app, int position)
  {
    List<? extends ApkLiteInfo> apks = app.getApks();
    if (apks == null || position < 0 || position >= apks.size())
    {
      return create(app);
    }
    ApkLiteInfo apk = apks.get(position);
    String url = apk.getDownloadUrl() == null ? null : apk.getDownloadUrl().getUrl();
    return new AppButtonModel(app.getAppLitePackageName(), apk.getVersionCode(), app.getAppLiteTitle(), url);
  }
}
