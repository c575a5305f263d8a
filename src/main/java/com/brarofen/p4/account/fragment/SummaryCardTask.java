package com.brarofen.p4.account.fragment;

import android.app.Activity;

import com.brarofen.base.utils.TaskFlow;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.loader.DataLoader;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * One card of the account summary: the first items of one of the user's content lists, whose
 * icons the card shows. Runs on a worker thread; the icons are set on the main thread.
 */
abstract class SummaryCardTask implements TaskFlow.Task
{
  private final AccountSummaryFragment fragment;
  private final int[] iconIds;

  SummaryCardTask(AccountSummaryFragment fragment, int... iconIds)
  {
    this.fragment = fragment;
    this.iconIds = iconIds;
  }

  /** The list of the user's content that the card shows. */
  protected abstract DataLoader<UserContentModel> createFetcher(String uid);

  @Override
  public void run()
  {
    final List<UserContentModel> items;
    try
    {
      items = createFetcher(fragment.uid).loadPage(0, iconIds.length).items;
    }
    catch (ExecutionException e)
    {
      return;
    }
    Activity activity = fragment.getActivity();
    if (activity == null || items == null)
    {
      return;
    }
    activity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        for (int i = 0; i < iconIds.length && i < items.size(); i++)
        {
          AccountSummaryFragment.setImage(fragment, iconIds[i], items.get(i).icon);
        }
      }
    });
  }
}
