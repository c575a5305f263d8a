package com.brarofen.p4.oem.module;

import com.brarofen.push.PushFilter;

/**
 * A module that a device maker's build adds to the store; it takes the push messages meant for it.
 */
public interface OemModule {

  PushFilter getListener();
}
