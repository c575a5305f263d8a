package com.brarofen.p4.subscribe.tips;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line of text shown at the head of a subscribe list, e.g. when it has nothing to show.
 */
public final class SubscribeTips {

  private SubscribeTips() {
  }

  public static TextView create(Context context, int textResId) {
    TextView tips = new TextView(context);
    tips.setGravity(Gravity.CENTER);
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    tips.setPadding(padding, padding, padding, padding);
    tips.setText(textResId);
    return tips;
  }
}
