package com.brarofen.p4.oem.handler;

import android.content.Context;

/**
 * A device maker's add-on that puts its own shortcuts on the launcher when the user asks for the
 * store's shortcuts.
 */
public interface CreateShortcutHandler {
  void createShortcut(Context context);
}
