package com.brarofen.p4.multimedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixvilin.R;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.configs.Config;

/**
 * Checks for the multimedia verticals: before a vertical's content is used the user accepts its
 * legal statement once; the answer is kept in the preferences, one key per vertical.
 */
public final class MultimediaHelper {

  private static final String KEY_LEGAL_ACCEPTED = "multimedia_legal_accepted_";

  public interface LegalStatementListener {
    void onDetermined(boolean isLegal);
  }

  private MultimediaHelper() {
  }

  /**
   * Shows the legal statement of the vertical unless it was accepted before. Returns whether the
   * dialog was shown; the listener then hears the user's answer.
   */
  public static boolean checkToShowLegalDialog(Activity activity, final VerticalItem item,
      final LegalStatementListener listener) {
    final SharedPreferences preferences = Config.getPreferences();
    if (preferences.getBoolean(KEY_LEGAL_ACCEPTED + item.name(), false)) {
      return false;
    }
    DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        boolean accepted = which == DialogInterface.BUTTON_POSITIVE;
        if (accepted) {
          preferences.edit().putBoolean(KEY_LEGAL_ACCEPTED + item.name(), true).apply();
        }
        if (listener != null) {
          listener.onDetermined(accepted);
        }
      }
    };
    new AlertDialog.Builder(activity)
        .setTitle(R.string.multimedia_legal_title)
        .setMessage(R.string.multimedia_legal_message)
        .setPositiveButton(R.string.multimedia_legal_accept, onClick)
        .setNegativeButton(R.string.multimedia_legal_decline, onClick)
        .setCancelable(false)
        .show();
    return true;
  }
}
