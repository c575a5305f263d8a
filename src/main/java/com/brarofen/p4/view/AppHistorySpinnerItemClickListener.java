package com.brarofen.p4.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the string chosen in the spinner's dropdown and closes it.
 */
final class AppHistorySpinnerItemClickListener implements AdapterView.OnItemClickListener
{
  private final AppHistorySpinner spinner;

  AppHistorySpinnerItemClickListener(AppHistorySpinner spinner)
  {
    this.spinner = spinner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    spinner.popupWindow.dismiss();
    AppHistorySpinner.onItemClicked(spinner, view, position);
  }
}
