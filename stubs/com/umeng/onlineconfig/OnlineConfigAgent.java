// Stand-in for Umeng online config (com.umeng.onlineconfig.OnlineConfigAgent): there is no online
// config service here, so no key has an online value and callers take their defaults.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
  private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

  public static OnlineConfigAgent getInstance() {
    return INSTANCE;
  }

  public void setDebugMode(boolean debug) {
  }

  public void updateOnlineConfig(Context context) {
  }

  public String getConfigParams(Context context, String key) {
    return "";
  }
}
