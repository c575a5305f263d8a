package com.brarofen.p4.oem.plugin;

/**
 * A plugin that a device maker's build adds to the app detail screen; OemManager lists the loaded
 * ones.
 */
public interface AppDetailPlugin {
}
