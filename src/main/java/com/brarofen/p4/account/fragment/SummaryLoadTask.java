package com.brarofen.p4.account.fragment;

import com.brarofen.base.utils.TaskFlow;

import java.util.ArrayList;

/**
 * Loads the summary's cards one after the other on a worker thread, then renders the summary and
 * offers to share it.
 */
final class SummaryLoadTask implements Runnable
{
  private final AccountSummaryFragment fragment;

  SummaryLoadTask(AccountSummaryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    for (TaskFlow.Task task : new ArrayList<TaskFlow.Task>(fragment.pendingTasks))
    {
      task.run();
    }
    new ShareTask(fragment).run();
  }
}
