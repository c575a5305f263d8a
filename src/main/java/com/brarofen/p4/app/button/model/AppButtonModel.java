package com.brarofen.p4.app.button.model;

import com.brarofen.mvc.BaseModel;

/**
 * What an app's button needs: the app's package, the version the store offers, and where and
 * under which title that version downloads.
 */
public class AppButtonModel implements BaseModel
{
  private final String packageName;
  private final int versionCode;
  private final String title;
  private final String downloadUrl;

  public AppButtonModel(String packageName, int versionCode, String title, String downloadUrl)
  {
    this.packageName = packageName;
    this.versionCode = versionCode;
    this.title = title;
    this.downloadUrl = downloadUrl;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public int getVersionCode()
  {
    return versionCode;
  }

  public String getTitle()
  {
    return title;
  }

  public String getDownloadUrl()
  {
    return downloadUrl;
  }
}
