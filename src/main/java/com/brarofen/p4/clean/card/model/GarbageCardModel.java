package com.brarofen.p4.clean.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.clean.model.Garbage;

/**
 * One garbage item of the install/uninstall popup: the installer (APK) or the residual files the
 * app left, with the app's title and the size; checked until the user unticks it.
 */
public class GarbageCardModel implements BaseModel {

  private final Garbage garbage;
  private final String appTitle;
  private final long size;
  private final boolean apk;
  private boolean checked = true;

  public GarbageCardModel(Garbage garbage, String appTitle, long size, boolean apk) {
    this.garbage = garbage;
    this.appTitle = appTitle;
    this.size = size;
    this.apk = apk;
  }

  public Garbage getGarbage() {
    return garbage;
  }

  public String getAppTitle() {
    return appTitle;
  }

  public long getSize() {
    return size;
  }

  public boolean isApk() {
    return apk;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
