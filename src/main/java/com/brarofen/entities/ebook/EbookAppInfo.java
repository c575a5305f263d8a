/*
 * Serializable title, icon URL and package name for an app, plus a public Android ComponentName
 * that can be set and read directly.
 */
package com.brarofen.entities.ebook;

import android.content.ComponentName;

import java.io.Serializable;

public class EbookAppInfo implements Serializable {

  private String title;
  private String icon;
  private String pn;
  public ComponentName componentName;

  public String getIconUrl() {
    return icon;
  }

  public String getPackageName() {
    return pn;
  }

  public String getTitle() {
    return title;
  }

}
