package com.brarofen.p4.download.data.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;

import java.io.Serializable;

/**
 * Downloadable models of apps: an app's download runs under its package name, whichever of its
 * apks is downloaded.
 */
public final class DownloadableModelFactory
{
  private DownloadableModelFactory()
  {
  }

  static final class AppDownloadableModel implements DownloadableModel, Serializable
  {
    private final String packageName;

    AppDownloadableModel(String packageName)
    {
      this.packageName = packageName;
    }

    @Override
    public String getDownloadIdentity()
    {
      return packageName;
    }
  }

  public static DownloadableModel create(IAppLiteInfo app)
  {
    return new AppDownloadableModel(app.getAppLitePackageName());
  }

  /**
   * The model of the apk at position; its download is the app's all the same.
   */
  public static DownloadableModel createWithPosition(AppLiteInfo app, int position)
  {
    return new AppDownloadableModel(app.getAppLitePackageName());
  }
}
