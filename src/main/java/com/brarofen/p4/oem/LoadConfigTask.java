package com.brarofen.p4.oem;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the online verticals (the "vertical_items" value: a JSON object of config key to title
 * and URL) off the main thread and hands them to the controller.
 */
final class LoadConfigTask extends AsyncTask<Object, Void, ConcurrentHashMap<String, OnlineVerticalsController.ConfigItem>> {

  private final OnlineVerticalsController controller;

  LoadConfigTask(OnlineVerticalsController controller) {
    this.controller = controller;
  }

  @Override
  protected final ConcurrentHashMap<String, OnlineVerticalsController.ConfigItem> doInBackground(
      Object... params) {
    ConcurrentHashMap<String, OnlineVerticalsController.ConfigItem> items =
        new ConcurrentHashMap<String, OnlineVerticalsController.ConfigItem>();
    String json = Config.getString("vertical_items");
    if (TextUtils.isEmpty(json)) {
      return items;
    }
    try {
      Map<String, OnlineVerticalsController.ConfigItem> parsed = GsonHolder.getGson().fromJson(json,
          new TypeToken<Map<String, OnlineVerticalsController.ConfigItem>>() {}.getType());
      if (parsed != null) {
        items.putAll(parsed);
      }
    } catch (JsonParseException e) {
      // an unreadable value means no online verticals
    }
    return items;
  }

  @Override
  protected final void onPostExecute(
      ConcurrentHashMap<String, OnlineVerticalsController.ConfigItem> items) {
    controller.configItems = items;
    controller.notifyVerticalItemsChanged(controller.getVerticalItems());
  }
}
