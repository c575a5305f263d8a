package com.brarofen.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**
 * Hidden corners of a header: five taps in a row on one of them show the app's version (the
 * first) or the device's system (the second) in a toast.
 */
public final class AccountHeaderBinder {

  private static final int TAPS = 5;

  private AccountHeaderBinder() {
  }

  public static void applyEasterEgg(View view) {
    bind(view, false);
  }

  public static void applyEasterEggSecond(View view) {
    bind(view, true);
  }

  /**
   * Shows the account in an account header's nick view: its nick, or its uid when it has none.
   */
  public static void bind(View header, String nick, String uid) {
    View nickView = header == null ? null : header.findViewById(com.ixvilin.R.id.account_nick);
    if (nickView instanceof android.widget.TextView) {
      ((android.widget.TextView) nickView).setText(
          android.text.TextUtils.isEmpty(nick) ? uid : nick);
    }
  }

  private static void bind(View view, final boolean showSystem) {
    if (view == null) {
      return;
    }
    view.setOnClickListener(new View.OnClickListener() {
      private int taps;

      @Override
      public void onClick(View clicked) {
        if (++taps < TAPS) {
          return;
        }
        taps = 0;
        Context context = clicked.getContext();
        String text = showSystem ? Build.MANUFACTURER + " " + Build.MODEL + ", Android "
            + Build.VERSION.RELEASE : versionOf(context);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
      }
    });
  }

  private static String versionOf(Context context) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return info.versionName + " (" + info.versionCode + ")";
    } catch (PackageManager.NameNotFoundException e) {
      return context.getPackageName();
    }
  }
}
