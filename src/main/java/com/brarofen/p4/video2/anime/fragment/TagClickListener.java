package com.brarofen.p4.video2.anime.fragment;

import android.view.View;

import com.brarofen.p4.video2.activity.VideoTagActivity;

/** A press on a tag of the anime lists the videos of that tag. */
final class TagClickListener implements View.OnClickListener {
  private final AnimeDetailDescriptionFragment fragment;
  private final String tag;

  TagClickListener(AnimeDetailDescriptionFragment fragment, String tag) {
    this.fragment = fragment;
    this.tag = tag;
  }

  @Override
  public void onClick(View view) {
    VideoTagActivity.start(view.getContext(), tag);
  }
}
