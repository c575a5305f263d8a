package com.brarofen.p4.music.fragment;

import com.brarofen.p4.view.TagsHeaderView;

/** Another tag of the choice was picked: the list starts over with that tag's items. */
final class TagSelectedListener implements TagsHeaderView.TagSelectListener
{
  private final MusicChoiceBaseFragment<?> fragment;

  TagSelectedListener(MusicChoiceBaseFragment<?> fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onTagSelected(String tag)
  {
    if (tag.equals(fragment.selectedTag))
    {
      return;
    }
    fragment.selectedTag = tag;
    fragment.resetState();
    fragment.reload();
  }
}
