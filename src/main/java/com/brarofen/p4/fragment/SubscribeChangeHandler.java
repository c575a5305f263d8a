package com.brarofen.p4.fragment;

import android.os.AsyncTask;

import com.brarofen.p4.subscribe.config.SubscribeConfigManager;
import com.brarofen.p4.subscribe.notification.SubscribeNotificationConfig;
import com.brarofen.p4.subscribe.notification.SubscribeNotificationWatcher;

/**
 * After the start page's first fresh load: reads the subscribe notification strategy of the
 * online config, and has the watcher show its notification when the strategy allows.
 */
final class SubscribeChangeHandler extends AsyncTask<Void, Void, SubscribeNotificationConfig> {

  private final HomePageFragment fragment;

  SubscribeChangeHandler(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected SubscribeNotificationConfig doInBackground(Void... params) {
    SubscribeConfigManager.SubscribeConfig config = SubscribeConfigManager.getConfig();
    return config == null ? null : config.getNotification();
  }

  @Override
  protected void onPostExecute(SubscribeNotificationConfig config) {
    if (config != null && fragment.isAdded()) {
      SubscribeNotificationWatcher.getInstance().setConfig(config);
      SubscribeNotificationWatcher.getInstance().tryShowNotification();
    }
  }
}
