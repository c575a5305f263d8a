package com.brarofen.p4.feedback;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the network check tip when it is touched.
 */
final class PopupDismissClickListener implements View.OnClickListener
{
  private final FeedbackActivity activity;
  private final PopupWindow popupWindow;

  PopupDismissClickListener(FeedbackActivity activity, PopupWindow popupWindow)
  {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view)
  {
    popupWindow.dismiss();
  }
}
