/*
 * Hosts game category tabs that are loaded in the background. onCreateView resets the tab list and
 * reads the name, config URL and log segment arguments. It then starts CategoryTabsLoadTask on
 * ThreadPool before the base class builds the view, so getTabs may return an empty list at first.
 */
package com.brarofen.p4.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryTabHostFragment extends TabHostFragment
{
  String configUrl;
  String logSegment;
  String name;
  List<TabFragmentDelegate> tabFragments;

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    return tabFragments;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Recreated on each view creation, so tabs from an earlier view are dropped.
    tabFragments = new ArrayList();
    if (getArguments() != null)
    {
      name = getArguments().getString("argument_name");
      configUrl = getArguments().getString("config_url");
      logSegment = getArguments().getString("argument_log_segment");
    }
    ThreadPool.execute(new CategoryTabsLoadTask(this));
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
