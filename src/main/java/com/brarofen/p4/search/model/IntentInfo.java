/*
 * Describes an intent to open in a target app, with the minimum app version it needs and a display
 * name.
 */
package com.brarofen.p4.search.model;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;

import java.io.Serializable;

public class IntentInfo implements BaseModel, Serializable {

  /**
   * Compared against the installed versionCode in InAppSearchManager.onAppInstalled.
   */
  public int minVersion;
  public String intent;
  public String packageName;
  public String providerName;
  private String name;

  /**
   * Falls back to the localized view string when the name is null or empty.
   */
  public String getName() {
    if (!TextUtils.isEmpty(name)) {
      return name;
    }
    return PhoenixApplication.getAppContext().getString(R.string.view);
  }
}
