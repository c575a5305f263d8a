package com.brarofen.p4.app.button.model;

import java.io.Serializable;

/**
 * What the log records of an app shown in a card: its package, version and title, and the session
 * the card was shown in (null for none).
 */
public class AppLogModel implements Serializable
{
  private final String packageName;
  private final int versionCode;
  private final String title;
  private final String sessionId;

  public AppLogModel(String packageName, int versionCode, String title, String sessionId)
  {
    this.packageName = packageName;
    this.versionCode = versionCode;
    this.title = title;
    this.sessionId = sessionId;
  }

  /**
   * The app as the content of a log record.
   */
  com.brarofen.p4.log.LoggerV3.ContentLogBuilder toContentLog()
  {
    com.brarofen.logv3.model.packages.ContentPackage content = new com.brarofen.logv3.model.packages.ContentPackage.Builder()
        .identity(packageName).title(title).type(com.brarofen.logv3.model.packages.ContentPackage.Type.APP).build();
    return new com.brarofen.p4.log.LoggerV3.ContentLogBuilder().setContent(content);
  }
}
