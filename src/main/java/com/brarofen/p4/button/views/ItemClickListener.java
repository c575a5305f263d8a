package com.brarofen.p4.button.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Runs the action chosen in the button's popup list and closes the list.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener
{
  private final SubActionButton button;

  ItemClickListener(SubActionButton button)
  {
    this.button = button;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    button.popupWindow.dismiss();
    button.items.get(position).action.execute();
  }
}
