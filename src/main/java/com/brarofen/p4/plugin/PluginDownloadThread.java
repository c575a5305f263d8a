package com.brarofen.p4.plugin;

import com.brarofen.p4.plugin.config.PluginItem;

/**
 * Downloads and starts one plugin off the calling thread.
 */
final class PluginDownloadThread extends Thread {

  private final PluginHelper helper;
  private final PluginItem item;
  private final PluginHelper.StartCallback<?> callback;

  PluginDownloadThread(PluginHelper helper, PluginItem item,
      PluginHelper.StartCallback<?> callback) {
    super("PLUGIN_DOWNLOAD_" + item.name);
    this.helper = helper;
    this.item = item;
    this.callback = callback;
  }

  @Override
  public final void run() {
    PluginHelper.downloadAndStart(helper, item, callback);
  }
}
