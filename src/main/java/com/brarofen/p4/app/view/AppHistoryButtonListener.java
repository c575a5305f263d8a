package com.brarofen.p4.app.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands a history row's action button to the button selector.
 */
final class AppHistoryButtonListener implements ButtonStateListener
{
  private final AppHistoryItem item;

  AppHistoryButtonListener(AppHistoryItem item)
  {
    this.item = item;
  }

  @Override
  public StatefulButton getButton()
  {
    return item.actionButton;
  }

  @Override
  public View getView()
  {
    return item;
  }
}
