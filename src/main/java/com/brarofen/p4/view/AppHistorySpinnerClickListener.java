package com.brarofen.p4.view;

import android.view.View;

/**
 * Opens the spinner's dropdown.
 */
final class AppHistorySpinnerClickListener implements View.OnClickListener
{
  private final AppHistorySpinner spinner;

  AppHistorySpinnerClickListener(AppHistorySpinner spinner)
  {
    this.spinner = spinner;
  }

  @Override
  public void onClick(View view)
  {
    spinner.popupWindow.show();
  }
}
