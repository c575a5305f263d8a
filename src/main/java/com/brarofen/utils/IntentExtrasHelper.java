package com.brarofen.utils;

import android.content.Intent;

/**
 * One-shot extras: an intent's extras are read when it arrives and dropped once it is handled, so
 * the same screen shown again (a new intent, a restore) doesn't act on them twice.
 */
public final class IntentExtrasHelper {

  private static final String EXTRA_HANDLED = "ixvilin.intent.extra.HANDLED";

  private IntentExtrasHelper() {}

  /** False for an intent that was handled before. */
  public static boolean onIntentReceived(Intent intent) {
    return intent != null && !intent.getBooleanExtra(EXTRA_HANDLED, false);
  }

  public static void onIntentHandled(Intent intent) {
    if (intent != null) {
      intent.replaceExtras((android.os.Bundle) null);
      intent.putExtra(EXTRA_HANDLED, true);
    }
  }
}
