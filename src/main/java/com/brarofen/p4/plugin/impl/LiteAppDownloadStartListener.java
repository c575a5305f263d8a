package com.brarofen.p4.plugin.impl;

import com.brarofen.plugin.bridge.function.AppActionsFunction;

/**
 * Tells the plugin's listener of a listed app's download once it has begun.
 */
final class LiteAppDownloadStartListener extends DetailAppDownloadStartListener {

  LiteAppDownloadStartListener(AppActionsFunctionImpl function,
      AppActionsFunction.OnDownloadStartIndeedListener listener) {
    super(function, listener);
  }
}
