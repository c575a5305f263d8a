package com.brarofen.p4.clean.util;

import android.app.Activity;
import android.widget.Toast;

import com.ixvilin.R;

/** The one-time hint on leaving the clean screen: a second back press leaves it. */
public final class CleanExitHelper {

  private CleanExitHelper() {}

  public static void showExitPrompt(Activity activity) {
    Toast.makeText(activity, R.string.clean_exit_prompt, Toast.LENGTH_SHORT).show();
  }
}
