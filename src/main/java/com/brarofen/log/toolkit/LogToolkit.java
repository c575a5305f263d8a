package com.brarofen.log.toolkit;

import android.content.Context;

import com.brarofen.logv3.toolkit.LogManager;

/**
 * Sets the view-tree logger up for a program: its configuration is made, the first time the logger
 * is used, by the generator given here.
 */
public class LogToolkit {

  private final LogManager.ConfigGenerator configGenerator;

  public LogToolkit(LogManager.ConfigGenerator configGenerator) {
    this.configGenerator = configGenerator;
  }

  public void init(Context context) {
    LogManager.preInit(configGenerator, context);
  }
}
