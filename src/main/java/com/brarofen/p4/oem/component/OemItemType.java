package com.brarofen.p4.oem.component;

/**
 * An item type that a device maker's build adds to the store; OemManager lists the loaded ones.
 */
public interface OemItemType {
}
