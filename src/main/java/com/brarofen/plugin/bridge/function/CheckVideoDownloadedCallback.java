/*
 * Single-method callback reporting whether a video was found downloaded.
 */
package com.brarofen.plugin.bridge.function;

public interface CheckVideoDownloadedCallback {
  public void onChecked(boolean downloaded);
}
