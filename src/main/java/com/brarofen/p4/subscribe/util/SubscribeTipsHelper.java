package com.brarofen.p4.subscribe.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The messages the subscribe screens show in place of an empty list.
 */
public final class SubscribeTipsHelper {

  private SubscribeTipsHelper() {}

  public static View createEmptyTips(Context context, int messageResId) {
    TextView view = new TextView(context);
    view.setGravity(Gravity.CENTER);
    view.setText(messageResId);
    return view;
  }
}
