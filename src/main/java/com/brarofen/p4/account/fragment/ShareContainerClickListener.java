package com.brarofen.p4.account.fragment;

import android.view.View;

/** A tap on the summary renders it again and brings the share dialog back. */
final class ShareContainerClickListener implements View.OnClickListener
{
  private final AccountSummaryFragment fragment;

  ShareContainerClickListener(AccountSummaryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    AccountSummaryFragment.executeShareTask(fragment);
  }
}
