package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.view.TabInfo2;
import com.ixvilin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the subscriptions page: publishers to explore and those subscribed, each a
 * publisher list of its type; the tab's tag is the "active_tab" value that selects it.
 */
enum AppCardTask {
  EXPLORER("explorer", R.string.subscription_explorer, SubscribePublisherListFragment.FragmentType.EXPLORER),
  SUBSCRIBED("subscribed", R.string.subscription_subscribed, SubscribePublisherListFragment.FragmentType.SUBSCRIBED);

  final String tag;
  private final int titleResId;
  private final SubscribePublisherListFragment.FragmentType type;

  AppCardTask(String tag, int titleResId, SubscribePublisherListFragment.FragmentType type) {
    this.tag = tag;
    this.titleResId = titleResId;
    this.type = type;
  }

  /** The tabs in their default order, each with the page's arguments and its list type. */
  static List<TabFragmentDelegate> createTabs(Bundle arguments) {
    List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    for (AppCardTask tab : values()) {
      Bundle tabArguments = arguments == null ? new Bundle() : new Bundle(arguments);
      tabArguments.putSerializable("type", tab.type);
      tabs.add(new TabFragmentDelegate(new TabInfo2(tab.tag,
          PhoenixApplication.getAppContext().getString(tab.titleResId)),
          SubscribePublisherListFragment.class, tabArguments));
    }
    return tabs;
  }
}
