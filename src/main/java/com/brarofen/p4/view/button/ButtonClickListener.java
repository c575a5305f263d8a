package com.brarofen.p4.view.button;

import android.view.View;

/**
 * Hands a press of a base button to its onButtonClick.
 */
final class ButtonClickListener implements View.OnClickListener
{
  private final BaseButton button;

  ButtonClickListener(BaseButton button)
  {
    this.button = button;
  }

  @Override
  public void onClick(View v)
  {
    button.onButtonClick();
  }
}
