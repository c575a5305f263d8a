/*
 * Hosts the subscription tabs. Once the activity exists, it sets the action bar title, builds the
 * tabs from the fragment arguments and appends them, and starts SubscribeStateHandler on the
 * thread pool. It then selects the tab named by "active_tab", or "explorer" when that argument is
 * missing.
 */
package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;

import java.util.List;

public class SubscribeSubscriptionTabHostFragment extends TabHostFragment
{
  /**
   * Null until onActivityCreated fills it, so getTabs returns null before then.
   */
  List<TabFragmentDelegate> tabs;

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    return this.tabs;
  }

  @Override
  protected final int getTabLayoutResId()
  {
    return R.layout.subscribe_subscription_tab_host_layout;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.subscription_title);
    Bundle arguments = getArguments();
    this.tabs = AppCardTask.createTabs(arguments);
    appendTabs(this.tabs);
    ThreadPool.execute(new SubscribeStateHandler(this, arguments));
    // Selection runs after appendTabs, so the requested tag already belongs to an appended tab.
    if ((arguments == null) || (!arguments.containsKey("active_tab")))
    {
      selectTabByTag("explorer", arguments);
      return;
    }
    selectTabByTag(arguments.getString("active_tab"), arguments);
  }
}
