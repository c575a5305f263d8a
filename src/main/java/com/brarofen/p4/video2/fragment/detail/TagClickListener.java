package com.brarofen.p4.video2.fragment.detail;

import android.view.View;

import com.brarofen.p4.video2.activity.VideoTagActivity;

/** A press on a tag of the video lists the videos of that tag. */
final class TagClickListener implements View.OnClickListener {
  private final VideoDetailDescriptionInfoFragment fragment;
  private final String tag;

  TagClickListener(VideoDetailDescriptionInfoFragment fragment, String tag) {
    this.fragment = fragment;
    this.tag = tag;
  }

  @Override
  public void onClick(View view) {
    VideoTagActivity.start(view.getContext(), tag);
  }
}
