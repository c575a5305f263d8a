package com.brarofen.logv3.toolkit;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown inside a LogListPopupWindow; views under it are logged against the popup's
 * anchor view.
 */
public class DropDownListView extends ListView {

  public DropDownListView(Context context) {
    super(context);
  }
}
