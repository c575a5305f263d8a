package com.brarofen.p4.person.fragment;

import android.view.View;

import com.brarofen.p4.activity.ScreenshotViewActivity;

import java.util.List;

/**
 * Opens a person's pictures full screen, at the one pressed.
 */
final class PictureClickListener implements View.OnClickListener
{
  private final PersonDetailDescriptionFragment fragment;
  private final List<String> pictures;
  private final int index;

  PictureClickListener(PersonDetailDescriptionFragment fragment, List<String> pictures, int index)
  {
    this.fragment = fragment;
    this.pictures = pictures;
    this.index = index;
  }

  @Override
  public void onClick(View view)
  {
    if (fragment.getActivity() != null)
    {
      ScreenshotViewActivity.start(fragment.getActivity(), pictures, pictures, index, false);
    }
  }
}
