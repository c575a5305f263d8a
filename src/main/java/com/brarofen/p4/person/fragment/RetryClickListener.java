package com.brarofen.p4.person.fragment;

import android.view.View;

/**
 * Loads the person again after a failed load, from the error tip's retry.
 */
final class RetryClickListener implements View.OnClickListener
{
  private final PersonDetailTabHostFragment fragment;
  private final View rootView;

  RetryClickListener(PersonDetailTabHostFragment fragment, View rootView)
  {
    this.fragment = fragment;
    this.rootView = rootView;
  }

  @Override
  public void onClick(View view)
  {
    fragment.initAndCheck();
  }
}
