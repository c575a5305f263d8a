package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.view.TagsHeaderView;

/** A tab of "my things" videos was chosen: it becomes current and its videos load. */
final class TagSelectListener implements TagsHeaderView.TagSelectListener {
  private final VideoMyThingsFragment fragment;

  TagSelectListener(VideoMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTagSelected(String tag) {
    for (VideoMyThingsFragment.VideoMyThingsTag value : VideoMyThingsFragment.VideoMyThingsTag.values()) {
      if (value.title.equals(tag)) {
        fragment.currentTag = value;
        fragment.isLoaded = true;
        VideoMyThingsFragment.loadCurrentTag(fragment);
        return;
      }
    }
  }
}
