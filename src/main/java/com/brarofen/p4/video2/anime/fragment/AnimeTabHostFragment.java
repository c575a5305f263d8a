/*
 * Hosts the anime home tabs, taking the tab list from AnimeHomeTabItem's delegates whenever
 * getTabs is called.
 */
package com.brarofen.p4.video2.anime.fragment;

import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;

import java.util.List;

public class AnimeTabHostFragment extends TabHostFragment {
  @Override
  public final List<TabFragmentDelegate> getTabs() {
    return AnimeHomeTabItem.getTabFragmentDelegates();
  }
}
