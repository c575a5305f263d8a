package com.brarofen.p4.fragment;

import android.view.View;

/**
 * The retry button of a fragment's error state: loads the fragment's data again.
 */
final class RetryListener implements View.OnClickListener
{
  private final AsyncLoadFragment fragment;

  RetryListener(AsyncLoadFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    fragment.reload();
  }
}
