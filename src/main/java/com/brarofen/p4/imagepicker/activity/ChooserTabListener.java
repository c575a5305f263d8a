package com.brarofen.p4.imagepicker.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brarofen.p4.imagepicker.fragment.BaseImageTabFragment;

/**
 * Has the tab that the chooser switches to load its images.
 */
final class ChooserTabListener extends ViewPager.SimpleOnPageChangeListener {

  private final ImageChooserActivity activity;

  ChooserTabListener(ImageChooserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    Fragment fragment = activity.tabs.getTabFragment(position);
    if (fragment instanceof BaseImageTabFragment && fragment.getView() != null) {
      ((BaseImageTabFragment) fragment).loadData();
    }
  }
}
