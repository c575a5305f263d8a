package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.video2.adapter.VideoEpisodeAdapter;

/** The section the user chose in an episode tab is loaded by the detail screen. */
final class SubscribeChangeHandler implements VideoEpisodeAdapter.SectionListener {
  private final VideoEpisodeTabFragment fragment;

  SubscribeChangeHandler(VideoEpisodeTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSectionSelected(VideoDetailTabHostFragment.VideoEpisodeSectionKey sectionKey) {
    ((VideoDetailTabHostFragment) fragment.getParentFragment()).selectEpisodeSection(sectionKey);
  }
}
