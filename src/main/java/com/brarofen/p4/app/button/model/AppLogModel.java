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
}
