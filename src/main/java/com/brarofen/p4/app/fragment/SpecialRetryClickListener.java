package com.brarofen.p4.app.fragment;

import android.view.View;

/**
 * The retry button of a special page that failed to load: loads it again.
 */
final class SpecialRetryClickListener implements View.OnClickListener
{
  private final SpecialAppListFragment fragment;

  SpecialRetryClickListener(SpecialAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.reload();
  }
}
