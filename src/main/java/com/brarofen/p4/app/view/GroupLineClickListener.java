package com.brarofen.p4.app.view;

import android.view.View;

import com.brarofen.entities.app.TagInfo;
import com.brarofen.utils.ActivityUtils;

/**
 * Opens the app list of a category group's tag.
 */
final class GroupLineClickListener implements View.OnClickListener
{
  private final AppCategoryGroupLineView view;
  private final TagInfo tagInfo;

  GroupLineClickListener(AppCategoryGroupLineView view, TagInfo tagInfo)
  {
    this.view = view;
    this.tagInfo = tagInfo;
  }

  @Override
  public void onClick(View v)
  {
    ActivityUtils.openTagAppList(view.getContext(), tagInfo.getName());
  }
}
