package com.brarofen.p4.fragment;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.view.CommonViewPager;
import com.brarofen.p4.view.PagerSlidingTabStrip;
import com.brarofen.p4.view.TabInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tab host's parts as it wires them: a press on a tab of the strip switches the pager to
 * that tab's fragment, the strip marks it, and tabs are found by tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabPagerAdapterTest
{
  public static class PageFragment extends Fragment
  {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
      TextView view = new TextView(inflater.getContext());
      view.setText(getArguments().getString("page"));
      return view;
    }
  }

  public static class TabsFragment extends Fragment
  {
    TabPagerAdapter adapter;
    CommonViewPager pager;
    PagerSlidingTabStrip strip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
      return inflater.inflate(R.layout.aa_common_tab_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
      super.onActivityCreated(savedInstanceState);
      strip = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
      pager = (CommonViewPager) getView().findViewById(R.id.common_view_pager);
      adapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
      pager.setAdapter(adapter);
      adapter.addTabs(Arrays.asList(tab("first"), tab("second")));
      strip.setViewPager(pager);
    }

    private static TabFragmentDelegate tab(String tag)
    {
      Bundle args = new Bundle();
      args.putString("page", tag + " page");
      return new TabFragmentDelegate(new TabInfo2(tag, tag.toUpperCase()), PageFragment.class,
          args);
    }
  }

  private static String page(TabsFragment tabs)
  {
    return tabs.adapter.getFragment(tabs.pager.getCurrentItem()).getArguments().getString("page");
  }

  @Test
  public void switchesTabsFromTheStrip()
  {
    final TabsFragment tabs = FragmentHost.show(new TabsFragment());
    FragmentHost.waitFor(() -> tabs.adapter.getFragment(0) != null);
    assertEquals("first page", page(tabs));
    assertTrue(tabs.strip.getTabView(0).isSelected());
    assertEquals("SECOND", ((TextView) tabs.strip.getTabView(1)).getText().toString());

    tabs.strip.getTabView(1).performClick();
    FragmentHost.waitFor(() -> tabs.pager.getCurrentItem() == 1);
    assertEquals("second page", page(tabs));
    assertTrue(tabs.strip.getTabView(1).isSelected());
    assertFalse(tabs.strip.getTabView(0).isSelected());

    assertEquals(0, tabs.adapter.getTabIndex("first"));
    assertEquals(-1, tabs.adapter.getTabIndex("third"));
    // A tab with a known tag replaces it instead of adding one.
    tabs.adapter.addTabs(Arrays.asList(TabsFragment.tab("second")));
    assertEquals(2, tabs.adapter.getCount());
  }
}
