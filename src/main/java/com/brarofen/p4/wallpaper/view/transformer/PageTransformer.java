package com.brarofen.p4.wallpaper.view.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a preview page as it slides away: fully shown in the middle, clear one page off.
 */
public class PageTransformer implements ViewPager.PageTransformer {

  @Override
  public void transformPage(View page, float position) {
    page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
  }
}
