/*
 * Holds one shared controller that decides which vertical entries online configuration switches
 * on. Building it starts an asynchronous load through LoadConfigTask and registers a
 * ControllerConfigListener with OnlineConfig, so both happen only when the instance is first
 * built. getVerticalItems reads the package-visible configItems map, keyed by config key, and
 * keeps each OnlineVerticalItem whose key has an entry. notifyVerticalItemsChanged hands a list to
 * every registered VerticalsListener.
 */
package com.brarofen.p4.oem;

import com.brarofen.log.LogReporter;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.LogParamUtils;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.utils.ListenerList;
import com.brarofen.utils.TaskExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class OnlineVerticalsController {

  private static OnlineVerticalsController instance;

  private OnlineConfig.OnlineConfigListener configListener;

  ConcurrentHashMap<String, ConfigItem> configItems;
  ListenerList<VerticalsListener> listeners = new ListenerList<VerticalsListener>();

  private OnlineVerticalsController() {
    loadConfigs();
    configListener = new ControllerConfigListener(this);
    OnlineConfig.getInstance().addListener(configListener);
  }

  /**
   * Synchronized, so two threads making the first call still get one instance, and the load and
   * listener registration are not repeated.
   */
  public static synchronized OnlineVerticalsController getInstance() {
    if (instance == null) {
      instance = new OnlineVerticalsController();
    }
    return instance;
  }

  void notifyVerticalItemsChanged(List<VerticalItem> items) {
    ListenerList.Cursor<VerticalsListener> cursor = listeners.cursor();
    // Walks the listener list through a cursor until the cursor yields null.
    while (true) {
      VerticalsListener listener = cursor.next();
      if (listener == null) {
        return;
      }
      listener.onVerticalItemsChanged(items);
    }
  }

  final void loadConfigs() {
    TaskExecutor.execute(new LoadConfigTask(this), new Object[] {});
  }

  public final void addListener(VerticalsListener listener) {
    listeners.add(listener);
  }

  @SuppressWarnings("unchecked")
  public final List<VerticalItem> getVerticalItems() {
    // configItems is never assigned in this class; until it is filled, callers get an immutable
    // empty list.
    if (configItems == null) {
      return Collections.emptyList();
    }

    List<VerticalItem> items = new ArrayList<VerticalItem>();
    for (OnlineVerticalItem onlineItem : OnlineVerticalItem.values()) {
      ConfigItem configItem = null;
      try {
        configItem = configItems.get(onlineItem.getConfigKey());
      } catch (ClassCastException exception) {
        configItem = null;
        LogReporter reporter = Analytics.getLogReporter();
        OnlineConfig.getInstance();
        reporter.onEventRealTime(
            "test",
            "feedback",
            "crash",
            LogParamUtils.buildParams("config", Config.getString("vertical_items")));

      }
      // Only keys present in the map count; with THEME as the sole constant, the list is either
      // empty or holds just VerticalItem.THEME.
      if (configItem != null) {
        items.add(onlineItem.getItem());
      }
    }

    return items;
  }

  public interface VerticalsListener {

    public void onVerticalItemsChanged(List<VerticalItem> newItems);

  }

  @SuppressWarnings("serial")
  public static class ConfigItem implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
      return title;
    }

    public String getUrl() {
      return url;
    }
  }

  public enum OnlineVerticalItem {

    THEME("theme", VerticalItem.THEME);

    private final VerticalItem item;

    private final String configKey;

    OnlineVerticalItem(String configKey, VerticalItem item) {
      this.configKey = configKey;
      this.item = item;
    }

    /**
     * Returns an empty string when no constant wraps the given item.
     */
    public static String configKeyOf(VerticalItem item) {
      for (OnlineVerticalItem onlineItem : values()) {
        if (onlineItem.getItem() == item) {
          return onlineItem.getConfigKey();
        }
      }
      return "";
    }

    public final String getConfigKey() {
      return configKey;
    }

    public final VerticalItem getItem() {
      return item;
    }

    public static boolean isOnlineVerticalItem(VerticalItem item) {
      for (OnlineVerticalItem aItem : values()) {
        if (item == aItem.getItem()) {
          return true;
        }
      }
      return false;
    }

  }

}
