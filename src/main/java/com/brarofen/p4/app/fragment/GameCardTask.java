package com.brarofen.p4.app.fragment;

import com.brarofen.p4.data.DataManager;

/**
 * Tells the special category page that the user's city changed.
 */
final class GameCardTask implements DataManager.DataChangeListener
{
  private final AppSpecialCategoryFragment fragment;

  GameCardTask(AppSpecialCategoryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCityChanged(String cityName)
  {
    AppSpecialCategoryFragment.onCityChanged(fragment, cityName);
  }
}
