package com.brarofen.p4.view;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the pressed tag and tells the tag list's listener.
 */
final class TagClickListener implements View.OnClickListener
{
  private final TagListView tagListView;
  private final TextView tagView;
  private final int index;
  private final String tag;

  TagClickListener(TagListView tagListView, TextView tagView, int index, String tag)
  {
    this.tagListView = tagListView;
    this.tagView = tagView;
    this.index = index;
    this.tag = tag;
  }

  @Override
  public void onClick(View v)
  {
    tagListView.selectTag(tag);
    if (tagListView.tagSelectListener != null)
    {
      tagListView.tagSelectListener.onTagSelected(tag);
    }
  }
}
