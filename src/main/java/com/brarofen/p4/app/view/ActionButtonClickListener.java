package com.brarofen.p4.app.view;

import android.view.View;

/**
 * Turns auto install on from the card's button.
 */
final class ActionButtonClickListener implements View.OnClickListener
{
  private final AutoInstallCardView card;

  ActionButtonClickListener(AutoInstallCardView card)
  {
    this.card = card;
  }

  @Override
  public void onClick(View view)
  {
    AutoInstallCardView.enableAutoInstall(card);
  }
}
