/*
 * Keeps the dot indicator and the button label in step with the selected onboarding page.
 */
package com.brarofen.accessibility.hibernation.home;

import android.support.v4.view.ViewPager;

import com.brarofen.c.resources.StringIds;

class OnboardPageChangeListener implements ViewPager.OnPageChangeListener {
  final OnboardFragment fragment;

  OnboardPageChangeListener(OnboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    fragment.pageIndicator.setCurrentPage(position);
    // Every page before the last shows the next label and the last shows the start label; with
    // three tips, positions 0 and 1 show next and 2 shows start.
    if (position < fragment.tipTitles.length - 1) {
      fragment.nextButton.setText(StringIds.hibernating_next);
    } else {
      fragment.nextButton.setText(StringIds.hibernation_start);
    }

  }

}
