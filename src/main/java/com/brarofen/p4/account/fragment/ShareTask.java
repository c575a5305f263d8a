package com.brarofen.p4.account.fragment;

import android.app.Activity;

/**
 * Renders the summary into its image file, then shows the share dialog. Runs on a worker thread,
 * since the rendering waits for the main thread to lay the summary out.
 */
final class ShareTask implements Runnable
{
  private final AccountSummaryFragment fragment;

  ShareTask(AccountSummaryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    AccountSummaryFragment.saveShareImage(fragment);
    Activity activity = fragment.getActivity();
    if (activity != null)
    {
      activity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          AccountSummaryFragment.showShareDialog(fragment);
        }
      });
    }
  }
}
