package com.brarofen.p4.app.view;

import com.brarofen.p4.view.AppHistorySpinner;

/**
 * A market chosen in a history row's spinner: the row's button then installs that market's apk,
 * the one at the chosen position.
 */
final class SpinnerSelectListener implements AppHistorySpinner.ItemSelectedListener
{
  private final AppHistoryItem item;

  SpinnerSelectListener(AppHistoryItem item)
  {
    this.item = item;
  }

  @Override
  public void onItemSelected(int position)
  {
    item.cardModel = item.modelConverter.convert(item.appLiteInfo, position);
    item.bindButtons();
  }
}
