package com.brarofen.account.helper;

import android.content.Context;

import com.brarofen.account.manage.WDJAccountManager;

import java.util.HashMap;

/**
 * Hands an account event to the ILog that the host gave its WDJAccountManager.
 */
public class LogHelper {

  private LogHelper() {}

  public static void sendLog(WDJAccountManager wdjAccountManager, Context context, String logTag,
      HashMap<String, String> extra) {
    if (wdjAccountManager != null && wdjAccountManager.getLog() != null && context != null) {
      wdjAccountManager.getLog().sendLog(context, logTag, extra);
    }
  }
}
