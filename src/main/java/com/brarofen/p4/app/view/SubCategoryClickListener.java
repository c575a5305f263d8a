package com.brarofen.p4.app.view;

import android.view.View;

import com.brarofen.utils.ActivityUtils;

/**
 * Opens the app list of the sub category a tag tile shows; a tile not bound yet does nothing.
 */
final class SubCategoryClickListener implements View.OnClickListener
{
  private final AppSpecialCategoryTagItemView view;

  SubCategoryClickListener(AppSpecialCategoryTagItemView view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View v)
  {
    if (view.tagInfo != null)
    {
      ActivityUtils.openTagAppList(view.getContext(), view.tagInfo.getName());
    }
  }
}
