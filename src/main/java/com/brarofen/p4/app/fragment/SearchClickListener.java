package com.brarofen.p4.app.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * The search button of a category page's own action bar: opens the app search.
 */
final class SearchClickListener implements View.OnClickListener
{
  private final Fragment fragment;

  SearchClickListener(Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (fragment.getActivity() != null)
    {
      SearchLauncher.launch(fragment.getActivity(), SearchConst.SearchType.APP);
    }
  }
}
