package com.brarofen.logv3.toolkit;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * A list popup whose clicks and shows are logged in the page of its anchor view.
 */
public class LogListPopupWindow extends ListPopupWindow {

  public LogListPopupWindow(Context context) {
    super(context);
  }
}
