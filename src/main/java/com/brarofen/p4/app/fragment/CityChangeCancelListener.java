package com.brarofen.p4.app.fragment;

import android.content.DialogInterface;

/**
 * The cancel button of the city-changed dialog: the category page keeps what it shows.
 */
final class CityChangeCancelListener implements DialogInterface.OnClickListener
{
  private final AppSpecialCategoryFragment fragment;

  CityChangeCancelListener(AppSpecialCategoryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
