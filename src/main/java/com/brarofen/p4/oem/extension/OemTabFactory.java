package com.brarofen.p4.oem.extension;

/**
 * A tab that a device maker's build adds to the app detail screen; OemManager lists the loaded
 * ones.
 */
public interface OemTabFactory {
}
