package com.brarofen.p4.app.button.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadRequest;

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

  /**
   * The download of this version of the app, as the download manager takes it.
   */
  public DownloadRequest getDownloadInfo()
  {
    return DownloadRequest.newVersionedBuilder()
        .setUrl(downloadUrl)
        .setContentType(DownloadInfo.ContentType.APP)
        .setPackageName(packageName)
        .setName(title)
        .setIdentity(packageName)
        .build();
  }
}
