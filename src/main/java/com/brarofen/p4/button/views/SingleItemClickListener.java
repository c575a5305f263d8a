package com.brarofen.p4.button.views;

import android.view.View;

import java.util.List;

/**
 * Runs the only action of a button that shows no list.
 */
final class SingleItemClickListener implements View.OnClickListener
{
  private final SubActionButton button;
  private final List<SubActionButton.ActionItem> items;

  SingleItemClickListener(SubActionButton button, List<SubActionButton.ActionItem> items)
  {
    this.button = button;
    this.items = items;
  }

  @Override
  public void onClick(View view)
  {
    items.get(0).action.execute();
  }
}
