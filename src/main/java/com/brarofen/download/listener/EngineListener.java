package com.brarofen.download.listener;

/**
 * Hears when a download engine starts transferring and when its last transfer ends.
 */
public interface EngineListener {
  void onEngineBusy();

  void onEngineIdle();
}
