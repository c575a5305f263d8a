package com.brarofen.p4.app.view;

import android.view.View;

import com.brarofen.entities.app.TagInfo;
import com.brarofen.utils.ActivityUtils;

/**
 * Opens the app list of a related category.
 */
final class RelatedClickListener implements View.OnClickListener
{
  private final AppCategoryRelatedLineView view;
  private final TagInfo tagInfo;

  RelatedClickListener(AppCategoryRelatedLineView view, TagInfo tagInfo)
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
