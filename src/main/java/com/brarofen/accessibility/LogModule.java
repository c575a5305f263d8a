package com.brarofen.accessibility;

/**
 * Module tags that the booster's click logs carry.
 */
public enum LogModule {
  APP_LAUNCHER
}
