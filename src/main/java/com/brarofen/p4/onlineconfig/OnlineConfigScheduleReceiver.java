/*
 * Handles the CHECK_ONLINE_CONFIG broadcast by fetching OnlineConfig, calling
 * OnlineConfig.refresh, then starting CleanOnlineConfigController's asynchronous fetch, in that
 * order; intents with any other action, or none, are ignored.
 */
package com.brarofen.p4.onlineconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.p4.clean.onlineconfig.CleanOnlineConfigController;

public class OnlineConfigScheduleReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    if ("ixvilin.intent.action.CHECK_ONLINE_CONFIG".equals(intent.getAction())) {
      OnlineConfig.getInstance().fetchOnlineConfig();
      OnlineConfig.refresh();
      CleanOnlineConfigController.getInstance().fetchOnlineConfigAsync();
    }
  }
}
