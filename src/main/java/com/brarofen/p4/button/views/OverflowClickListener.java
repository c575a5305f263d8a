package com.brarofen.p4.button.views;

import android.view.View;

/**
 * Opens the button's popup list of actions.
 */
final class OverflowClickListener implements View.OnClickListener
{
  private final SubActionButton button;

  OverflowClickListener(SubActionButton button)
  {
    this.button = button;
  }

  @Override
  public void onClick(View view)
  {
    button.popupWindow.show();
  }
}
