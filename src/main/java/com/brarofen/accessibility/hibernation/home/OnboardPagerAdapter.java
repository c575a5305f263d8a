/*
 * Supplies one view per onboarding tip to the pager, filled from the fragment's title and content
 * arrays at the page's position.
 */
package com.brarofen.accessibility.hibernation.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.c.resources.LayoutIds;
import com.brarofen.c.resources.ViewIds;
import com.brarofen.c.view.ViewUtils;

class OnboardPagerAdapter extends PagerAdapter {
  final OnboardFragment fragment;

  OnboardPagerAdapter(OnboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Only views are returned as page keys here, so anything else is ignored.
    if (object instanceof View) {
      container.removeView((View) object);
    }
  }

  @Override
  public int getCount() {
    return fragment.tipTitles.length;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View tipView = ViewUtils.inflateInto(container, LayoutIds.view_hibernation_onboard_tip);
    ((TextView) tipView.findViewById(ViewIds.title)).setText(fragment.tipTitles[position]);
    ((TextView) tipView.findViewById(ViewIds.content)).setText(fragment.tipContents[position]);
    // The view itself is returned as the page key, which isViewFromObject matches by identity and
    // destroyItem removes from the container.
    fragment.tipsPager.addView(tipView);
    return tipView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
