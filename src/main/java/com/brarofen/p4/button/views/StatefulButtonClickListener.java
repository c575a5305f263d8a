package com.brarofen.p4.button.views;

import android.view.View;

import com.brarofen.p4.button.action.StatefulButtonAction;

/**
 * Runs the action of the state a stateful button showed when it was pressed.
 */
final class StatefulButtonClickListener implements View.OnClickListener
{
  private final StatefulButtonAction action;

  StatefulButtonClickListener(StatefulButtonAction action)
  {
    this.action = action;
  }

  @Override
  public void onClick(View v)
  {
    if (action.getAction() != null)
    {
      action.getAction().execute();
    }
  }
}
