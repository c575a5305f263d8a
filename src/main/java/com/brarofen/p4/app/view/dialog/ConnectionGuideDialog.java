package com.brarofen.p4.app.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ixvilin.R;

/**
 * Tells how to connect the phone to a computer; "from" names the screen that opened it.
 */
public class ConnectionGuideDialog extends AlertDialog {

  private final String from;

  public ConnectionGuideDialog(Context context, boolean cancelable, String from) {
    super(context);
    this.from = from;
    setCancelable(cancelable);
    setTitle(R.string.connection_guide_title);
    setMessage(context.getString(R.string.connection_guide_message));
    setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), (OnClickListener) null);
  }

  public final String getFrom() {
    return from;
  }
}
