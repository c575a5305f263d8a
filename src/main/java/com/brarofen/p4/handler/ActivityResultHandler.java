package com.brarofen.p4.handler;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens what a screen started for a result hands back: the result's data URI is viewed.
 */
public final class ActivityResultHandler {

  public void handleResult(Activity activity, Intent data) {
    if (data != null && data.getData() != null) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, data.getData()));
    }
  }
}
