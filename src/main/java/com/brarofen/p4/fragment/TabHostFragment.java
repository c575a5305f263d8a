/*
 * Provides a base fragment that hosts pages in a view pager with a sliding tab strip. onCreateView
 * inflates the layout. onActivityCreated finds the strip and pager, builds a TabPagerAdapter on
 * the child fragment manager from getTabs(), and picks the first page from the arguments or from
 * the selected tag, index or default tag. Methods that touch tabAdapter, viewPager or tabStrip
 * need onActivityCreated to have run first. The current index is saved with the instance state and
 * restored in onViewStateRestored.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.async.ObjectRetainer;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.view.CommonViewPager;
import com.brarofen.p4.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 带有tab的fragment基类
 *
 */
public abstract class TabHostFragment extends SherlockFragment implements ObjectRetainer {
  private static final String LAST_SELECTED_ITEM_POS_KEY = "last_selected_item_pos";
  private CommonViewPager viewPager;
  private PagerSlidingTabStrip tabStrip;

  TabPagerAdapter tabAdapter;
  protected int selectedTabIndex = -1;
  public String selectedTabTag = null;
  int defaultTabIndex;
  private View rootView;

  protected String getDefaultTabTag() {
    return "";
  }

  /**
   * Falls back to 0 when the adapter is not built, no tag is known, or the tag is not among the
   * tabs, which gives a negative index.
   */
  private int findSelectedTabIndex() {
    int tabIndex = 0;
    if (tabAdapter != null && getCurrentTag() != null) {
      int selectedTabIndex = getTabIndex(getCurrentTag());
      if (selectedTabIndex >= 0) {
        tabIndex = selectedTabIndex;
      }
    }
    return tabIndex;
  }

  /**
   * Given to the tab strip as its delegate page listener in onActivityCreated.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

  ViewPager.OnPageChangeListener externalPageChangeListener;

  /**
   * 设置tab页选中监听器
   */
  public final void setOnPageChangeListener(final ViewPager.OnPageChangeListener pageChangeListener) {
    externalPageChangeListener = pageChangeListener;
  }

  /**
   * Holds strong references to retained objects until onDestroy clears the set; duplicates
   * collapse by equals.
   */
  private Set retainedObjects = new HashSet();

  @Override
  public final void retain(Object obj) {
    retainedObjects.add(obj);
  }

  /**
   * 设置选中下标
   *
   * @param tabTag
   * @param tabId
   */
  public final void setSelectedTab(String tabTag, int tabId) {
    // A non-empty tag wins and the index is then ignored, so ("news", 2) stores only the tag. An
    // empty tag with a negative id changes nothing, and a stored tag keeps priority over any later
    // index in getCurrentTag.
    if (!TextUtils.isEmpty(tabTag)) {
      selectedTabTag = tabTag;
    } else if (tabId >= 0) {
      selectedTabIndex = tabId;
    }
  }

  public void selectTabByTag(String tabTag, final Bundle arg) {
    // Unknown tags are ignored.
    if (tabAdapter.getTabIndex(tabTag) >= 0) {
      selectTabAt(tabAdapter.getTabIndex(tabTag), arg);
    }
  }

  final public void selectTabAt(int tabIndex, final Bundle arg) {
    // Arguments are stored before the pager switches, and the switch is immediate, without smooth
    // scrolling.
    tabAdapter.setTabArguments(tabIndex, arg);
    viewPager.setCurrentItem(tabIndex, false);
  }

  /**
   * 覆写此方法提供tab列表
   */
  public abstract List<TabFragmentDelegate> getTabs();

  public final void setTabs(final List<TabFragmentDelegate> tabs) {
    // The strip is notified after the adapter so it redraws from the new tab list.
    tabAdapter.setTabs(tabs);
    tabStrip.notifyDataSetChanged();
  }

  /**
   * 添加tabs, 对已经存在tabs数据进行更新或者追加<br/>
   *
   * @param tabs 需要更新，或者追加的tabs列表
   */
  public final void appendTabs(final List<TabFragmentDelegate> tabs) {
    tabAdapter.addTabs(tabs);
    tabStrip.notifyDataSetChanged();
  }

  /**
   * 根据标签获取tabIndex
   * 
   * @param tabTag
   *          标签
   * @return tabIndex
   */
  public final int getTabIndex(String tabTag) {
    return tabAdapter.getTabIndex(tabTag);
  }

  /**
   * 根据tabIndex获取tabTag
   *
   * @param tabIndex
   *          index
   * @return tabTag
   */
  public final String getTabTag(int tabIndex) {
    return tabAdapter.getTabTag(tabIndex);
  }

  /**
   * 切换到指定tab
   *
   * @param tabId tabId
   */
  public final void setCurrentTab(int tabId) {
    viewPager.setCurrentItem(tabId, false);
  }

  public final void selectTabTag(String tabTag) {
    setCurrentTab(tabAdapter.getTabIndex(tabTag));
  }

  /**
   * 启用关闭tab左右滑动
   *
   * @param enabled
   *          true，支持左右滑动
   */
  public void setSwipeEnabled(boolean enabled) {
    viewPager.setSwipeEnabled(enabled);
    tabStrip.setTabSwitchEnabled(enabled);
  }

  // 参数未使用，始终缓存一个页面
  protected final void setOffscreenLimit(int limit) {
    viewPager.setOffscreenPageLimit(1);
  }

  /**
   * 更新特定tab的参数信息
   *
   * @param tabIndex
   *          index
   * @param arg
   *          新参数
   */
  public final void updateTabArguments(int tabIndex, final Bundle arg) {
    tabAdapter.setTabArguments(tabIndex, arg);
  }

  /**
   * 更新特定tab的参数信息
   *
   * @param tag
   *          tag
   * @param arg
   *          新参数
   */
  public final void updateTabArgumentsByTag(String tag, final Bundle arg) {
    int index = tabAdapter.getTabIndex(tag);
    if (index >= 0) {
      tabAdapter.setTabArguments(index, arg);
    }
  }

  /**
   * 设置是否保留fragment
   *
   * @param retained true，保留fragment
   */
  protected final void setFragmentsRetained(boolean retained) {
    tabAdapter.setFragmentsRetained(retained);
  }

  protected boolean shouldShowTabStrip() {
    return true;
  }

  /**
   * 加载tab框架
   *
   * @return 框架布局资源id
   */
  protected int getTabLayoutResId() {
    return R.layout.aa_common_tab_layout;
  }

  public final int getCurrentTabIndex() {
    // Before onActivityCreated creates the pager, the index comes from the selected tag or index
    // instead.
    if (viewPager != null) {
      return viewPager.getCurrentItem();
    }
    return findSelectedTabIndex();
  }

  public String getCurrentTag() {
    // The index branch reads the tab adapter, so it needs the adapter to exist.
    if (!TextUtils.isEmpty(selectedTabTag)) {
      return selectedTabTag; // 已选中tab优先
    } else if (selectedTabIndex >= 0) {
      return getTabTag(selectedTabIndex);
    }

    return getDefaultTabTag(); // 默认选中信息
  }

  public final Fragment getTabFragment(int index) {
    return tabAdapter.getFragment(index);
  }

  /**
   * 获取rootView
   *
   * @return rootView
   */
  public final View getRootView() {
    return rootView;
  }


  /**
   * 获取当前tab对应fragment
   *
   * @return 当前tab
   */
  public final Fragment getCurrentFragment() {
    return getTabFragment(getCurrentTabIndex());
  }

  /**
   * 获取当前tab对应fragment，以及左右邻居fragment list
   *
   * @return 当前及左右邻居fragment
   */
  public final List<Fragment> getAdjacentFragments() {
    List<Fragment> fragments = new ArrayList<Fragment>();
    int currentTab = viewPager.getCurrentItem();
    fragments.add(getTabFragment(currentTab));
    // Collects the current page, then, for each distance up to the offscreen limit, the right and
    // left neighbours that exist. With current 2, limit 1 and 3 tabs, the result is pages 2 and 1.
    for (int i = 1; i <= viewPager.getOffscreenPageLimit(); i++) {
      if (currentTab + i < tabAdapter.getCount()) {
        fragments.add(getTabFragment(currentTab + i));
      }
      if (currentTab - i >= 0) {
        fragments.add(getTabFragment(currentTab - i));
      }
    }
    return fragments;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
    tabStrip.setShowTabs(shouldShowTabStrip());
    viewPager = (CommonViewPager) rootView.findViewById(R.id.common_view_pager);
    tabAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
    List<TabFragmentDelegate> tabList = getTabs();
    // setup view pager
    viewPager.setAdapter(tabAdapter);

    // Tabs are added and a start page chosen only when getTabs returns any. A saved position in
    // the arguments wins and is set without animation; otherwise defaultTabIndex from the selected
    // tag is used.
    if (!CollectionUtils.isEmpty(tabList)) {
      tabAdapter.addTabs(getTabs());
      tabAdapter.notifyDataSetChanged();
      defaultTabIndex = findSelectedTabIndex();
      if (null != getArguments() && getArguments().containsKey(LAST_SELECTED_ITEM_POS_KEY)) {
        viewPager.setCurrentItem(getArguments().getInt(LAST_SELECTED_ITEM_POS_KEY), false);
      } else {
        viewPager.setCurrentItem(defaultTabIndex);
      }
    }
    // setup tabstrip
    tabStrip.setViewPager(viewPager);
    // The strip forwards page changes to pageChangeListener.
    tabStrip.delegatePageListener = pageChangeListener;

    PhoenixApplication.getLogger();
    PagerSlidingTabStrip loggedTabStrip = tabStrip;
    LogModule module = LogModule.TAB;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(getTabLayoutResId(), container, false);
    return rootView;
  }

  @Override
  public void onDestroy() {
    retainedObjects.clear();
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saves the current index, or the resolved selected index if the pager does not exist yet, for
    // onViewStateRestored.
    outState.putInt(LAST_SELECTED_ITEM_POS_KEY, getCurrentTabIndex());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    if (null != savedInstanceState) {
      // -1 means nothing was saved.
      int tabIndex = savedInstanceState.getInt(LAST_SELECTED_ITEM_POS_KEY, -1);
      if (tabIndex != -1) {
        setCurrentTab(tabIndex);
      }
    }
    super.onViewStateRestored(savedInstanceState);
  }

}
