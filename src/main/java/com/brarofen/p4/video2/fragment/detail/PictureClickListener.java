package com.brarofen.p4.video2.fragment.detail;

import android.view.View;

import com.brarofen.p4.activity.ScreenshotViewActivity;

import java.util.ArrayList;
import java.util.List;

/** A press on a picture of the video opens the pictures, large, at that one. */
final class PictureClickListener implements View.OnClickListener {
  private final VideoDetailDescriptionInfoFragment fragment;
  private final List<String> largePictures;
  private final int largeCount;
  private final List<String> smallPictures;
  private final int smallCount;
  private final int index;

  PictureClickListener(VideoDetailDescriptionInfoFragment fragment, List<String> largePictures,
      int largeCount, List<String> smallPictures, int smallCount, int index) {
    this.fragment = fragment;
    this.largePictures = largePictures;
    this.largeCount = largeCount;
    this.smallPictures = smallPictures;
    this.smallCount = smallCount;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    if (fragment.getActivity() != null) {
      ScreenshotViewActivity.start(fragment.getActivity(),
          new ArrayList<String>(largePictures.subList(0, largeCount)),
          new ArrayList<String>(smallPictures.subList(0, smallCount)), index, false);
    }
  }
}
