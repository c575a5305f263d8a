/*
 * Hosts the My things tabs, taking the tab list from MyThingItem and the tab to open from a tag
 * set through setTabTag. After the activity is created, it passes the launching intent's extras to
 * that tab and wires the header, account area and scroll container to listeners built around this
 * fragment. It may show clean and auto-install tips. Options-menu calls run on the host first and
 * are then handed to the selected page. An accessibility state listener is registered in onCreate
 * and removed in onDestroy.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.fragment.AppMyThingFragment;
import com.brarofen.p4.cleaner.CleanNotificationHandler;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.service.AccessibilityDispatcher;
import com.brarofen.p4.service.autoinstall.AutoInstallUtils;
import com.brarofen.p4.tips.CleanTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.view.ScrollDownLayout;

import java.util.List;

public class MyThingsTabHostFragment extends TabHostFragment {

  ScrollDownLayout scrollContainer;
  View headerLayout;
  /**
   * Null until setTabTag runs; getCurrentTag returns it, and onActivityCreated uses it to choose
   * which tab gets the intent extras.
   */
  private String tabTag;
  /**
   * Assigned only in onActivityCreated, so setSwipeEnabled must not be called before then or it
   * dereferences null.
   */
  private View accountBasicArea;
  /**
   * A single instance is kept so that removeStateListener in onDestroy gets the same object that
   * onCreate added.
   */
  private final AccessibilityDispatcher.ServiceStateListener accessibilityListener
      = new MyThingsServiceStateListener(this);

  public final void setTabTag(String tag) {
    this.tabTag = tag;
  }

  @Override
  public final void selectTabByTag(String tag, Bundle args) {
    super.selectTabByTag(tag, args);
    // Only an AppMyThingFragment page is given the upgrade package; without fragment arguments, or
    // without a LocalAppInfo under "upgrade_app_info", the page is left as it is.
    if (getCurrentFragment() instanceof AppMyThingFragment && getArguments() != null) {
      LocalAppInfo appInfo = (LocalAppInfo) getArguments().getSerializable("upgrade_app_info");
      if (appInfo != null) {
        ((AppMyThingFragment) getCurrentFragment()).setUpgradePackageName(appInfo.getPackageName());
      }
    }
  }

  @Override
  public final void setSwipeEnabled(boolean swipeEnabled) {
    super.setSwipeEnabled(swipeEnabled);
    // Keeps the account area enabled exactly while swiping is enabled.
    accountBasicArea.setEnabled(swipeEnabled);
  }

  @Override
  public final List<TabFragmentDelegate> getTabs() {
    return MyThingItem.getTabFragmentDelegates();
  }

  @Override
  protected final int getTabLayoutResId() {
    return R.layout.p4_tab_host_my_things_layout;
  }

  @Override
  public final String getCurrentTag() {
    return tabTag;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The extras go to the tab named by tabTag, so setTabTag has to be called before the activity
    // is created.
    updateTabArgumentsByTag(tabTag, getActivity().getIntent().getExtras());
    headerLayout = getRootView().findViewById(R.id.header_layout);
    headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    accountBasicArea = headerLayout.findViewById(R.id.account_basic_area);
    scrollContainer = (ScrollDownLayout) getRootView().findViewById(R.id.scroll_container);
    scrollContainer.setScrollEnabled(true);
    ScrollDownStateListener scrollDownStateListener = new ScrollDownStateListener(this);
    scrollContainer.setOnScrollChangedListener(scrollDownStateListener);
    View view = getRootView();
    // Paired with onResume, which hides the clean tip once it should no longer be shown, so the
    // tip follows the handler's state when the user returns.
    if (view != null && CleanNotificationHandler.shouldShowCleanTips()) {
      CleanTipsHelper.showCleanTips(view, CleanLogUtil.TipsViewSource.MY_THINGS);
    }
    PhoenixApplication.getLogManager();
    getView();
    LogPageUriSegment.MY_THINGS.getSegment();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MYTHING;

    setOnPageChangeListener(new MyThingsInitCallback(this));

    if (AutoInstallUtils.shouldShowAutoInstallTips() && getRootView() != null) {
      TipsHelper.showTips(getRootView(), TipsType.AUTO_INSTALL_NO_TURN_LEGAL);
    }
  }

  /**
   * ActionBarSherlock asks only the activity's own fragments for their menus: the current page's
   * menu (its own items and My things' common ones) goes on from here.
   */
  private SherlockFragment menuPage() {
    Fragment page = getCurrentFragment();
    // Pages that are not SherlockFragments, or that have not declared an options menu, yield null,
    // and then only the host's own menu applies.
    return page instanceof SherlockFragment && page.hasOptionsMenu() ? (SherlockFragment) page
        : null;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // menuPage is evaluated again on each call, so menu creation, preparation and selection always
    // go to the page that is currently selected.
    if (menuPage() != null) {
      menuPage().onCreateOptionsMenu(menu, inflater);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    if (menuPage() != null) {
      menuPage().onPrepareOptionsMenu(menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The page is asked first; super runs only when there is no menu page or the page returns
    // false.
    return menuPage() != null && menuPage().onOptionsItemSelected(item)
        || super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    VideoProviderManager.getInstance().initialize();
    AccessibilityDispatcher.addStateListener(accessibilityListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    AccessibilityDispatcher.removeStateListener(accessibilityListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    View view = getRootView();
    // Counterpart to the check in onActivityCreated: a tip shown earlier is removed here once it
    // is no longer due.
    if (view != null && !CleanNotificationHandler.shouldShowCleanTips()) {
      CleanTipsHelper.hideCleanTips(view);
    }
  }
}
