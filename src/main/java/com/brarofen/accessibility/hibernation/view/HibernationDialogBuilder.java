package com.brarofen.accessibility.hibernation.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The booster's alert dialogs.
 */
public class HibernationDialogBuilder extends AlertDialog.Builder {

  public HibernationDialogBuilder(Context context) {
    super(context);
  }
}
