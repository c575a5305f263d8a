package com.brarofen.p4.app.view;

import android.app.Activity;
import android.view.View;

/**
 * Closes the auto-install card: a hint card (not enabled) closes the screen that shows it, a card
 * in a list just goes.
 */
final class DeleteIconClickListener implements View.OnClickListener
{
  private final AutoInstallCardView card;

  DeleteIconClickListener(AutoInstallCardView card)
  {
    this.card = card;
  }

  @Override
  public void onClick(View view)
  {
    if (!card.enabled && card.getContext() instanceof Activity)
    {
      ((Activity) card.getContext()).finish();
    }
    else
    {
      card.setVisibility(View.GONE);
    }
  }
}
