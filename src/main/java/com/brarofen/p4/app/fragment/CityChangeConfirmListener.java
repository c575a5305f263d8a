package com.brarofen.p4.app.fragment;

import android.content.DialogInterface;

/**
 * The confirm button of the city-changed dialog: the category page reloads for the new city.
 */
final class CityChangeConfirmListener implements DialogInterface.OnClickListener
{
  private final AppSpecialCategoryFragment fragment;
  private final String cityName;

  CityChangeConfirmListener(AppSpecialCategoryFragment fragment, String cityName)
  {
    this.fragment = fragment;
    this.cityName = cityName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    fragment.switchCity(cityName);
  }
}
