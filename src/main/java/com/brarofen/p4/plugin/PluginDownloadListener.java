package com.brarofen.p4.plugin;

import com.brarofen.utils.HttpDownloadHelper;

/**
 * Lets a plugin download stop as soon as the start request is cancelled.
 */
final class PluginDownloadListener implements HttpDownloadHelper.CancelCheck {

  private final PluginHelper helper;
  private final PluginHelper.StartCallback<?> callback;

  PluginDownloadListener(PluginHelper helper, PluginHelper.StartCallback<?> callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public final boolean isCancelled() {
    return callback.isCancelled();
  }
}
