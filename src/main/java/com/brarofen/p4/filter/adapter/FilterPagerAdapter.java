package com.brarofen.p4.filter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.filter.view.FilterPageHolder;

import java.util.ArrayList;
import java.util.List;

/** The pages of the filter pop view, one per filter, titled with the filter's name. */
public class FilterPagerAdapter extends PagerAdapter {

  private List<FilterPageHolder> pages = new ArrayList<FilterPageHolder>();

  public void setPages(List<FilterPageHolder> pages) {
    this.pages = pages;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return pages.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return pages.get(position).filterInfo.name;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View page = pages.get(position).gridView;
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
