/*
 * Sends events to Umeng analytics by name with their params, after init sets the channel and turns
 * on encryption.
 */
package com.ixvilin.report;

import android.text.TextUtils;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StorageUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

class UmengHandler implements ReportHandler {
  @Override
  public void init() {
    AnalyticsConfig.setChannel(StorageUtils.getChannel());
    AnalyticsConfig.enableEncrypt(true);
    MobclickAgent.setDebugMode(false);
  }

  @Override
  public void handle(ReportEvent event) {
    // Events whose getEventName is not overridden have a null name, so they are only logged here.
    if (TextUtils.isEmpty(event.eventName)) {
      Logger.log("event " + event.getClass().getName() + " not support umeng, event name empty");
      return;
    }
    MobclickAgent.onEvent(IxviLinApplication.getInstance(), event.eventName, event.getParams());
  }
}
