package com.brarofen.p4.app.fragment;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands the history page's main button to the button selector.
 */
final class HistoryButtonStateListener implements ButtonStateListener
{
  private final AppHistoryVersionFragment fragment;

  HistoryButtonStateListener(AppHistoryVersionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public StatefulButton getButton()
  {
    return fragment.mainButton;
  }

  @Override
  public View getView()
  {
    return fragment.mainButton;
  }
}
