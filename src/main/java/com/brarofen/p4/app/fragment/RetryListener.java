package com.brarofen.p4.app.fragment;

import android.view.View;

import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

/**
 * The retry button of a category page whose summary failed: loads the summary again.
 */
final class RetryListener implements View.OnClickListener
{
  private final CategoryAppListFragment.LoadSummaryTask task;

  RetryListener(CategoryAppListFragment.LoadSummaryTask task)
  {
    this.task = task;
  }

  @Override
  public void onClick(View view)
  {
    CategoryAppListFragment fragment = task.getFragment();
    ErrorTipsHelper.hideErrorTips(fragment.tipsView);
    TipsHelper.showTips(fragment.tipsView, TipsType.LOADING);
    fragment.loadSummary();
  }
}
