package com.brarofen.p4.app.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The back arrow and the title of a category page's own action bar: both close the page.
 */
final class HeaderClickListener implements View.OnClickListener
{
  private final Fragment fragment;

  HeaderClickListener(Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (fragment.getActivity() != null)
    {
      fragment.getActivity().finish();
    }
  }
}
