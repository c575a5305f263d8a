/*
 * Hosts the tabbed account page for one user: a header with profile and counts sits above a pager
 * of tabs that depends on who is viewing. onCreate fixes uid and nick from the arguments, falling
 * back to the signed-in uid. getTabs then maps the AccountTabType for that uid to one tab delegate
 * per AccountTabItem, and all of them share one argument bundle. onActivityCreated finds the
 * header views, binds the controller and starts two requests; their callbacks each fill part of
 * the shared headerModel and rebind it. The subscribe button and its shadow are rechecked after
 * each page change and once after a posted first pass, and clicks go to the current tab page.
 */
package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;
import com.brarofen.base.log.Log;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.http.request.AccountCountRequest;
import com.brarofen.p4.account.http.model.AccountBasicProfile;
import com.brarofen.p4.account.http.model.UserCenterModel;
import com.brarofen.p4.account.http.request.AccountProfileRequest;
import com.brarofen.p4.account.view.AccountMenuHelper;
import com.brarofen.p4.account.view.AccountTabHostHeaderView;
import com.brarofen.p4.account.view.controller.AccountTabHostHeaderController;
import com.brarofen.p4.account.view.model.AccountCenterHeaderModel;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.detail.explore.DetailTabHostFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.subscribe.fragment.SubscribePublisherListFragment;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class AccountTabHostFragment extends DetailTabHostFragment
{
  private static final String TAG = AccountTabHostFragment.class.getSimpleName();

  /**
   * Header and button views are looked up in onActivityCreated and stay null before it runs, so
   * the callbacks and listeners below depend on that call having happened.
   */
  AccountTabHostHeaderView headerView;
  private ImageView headerBg;
  StatefulButton subscribeButton;
  View bottomShadow;
  /**
   * -1 means not measured yet; applyScrollOffset reads headerBg's height on its first call and
   * keeps that value for every later call.
   */
  private int headerHeight = -1;
  /**
   * Set in onCreate from the arguments or, when they give none, from AccountConfig.getWDJUid();
   * every tab, request and menu decision keys off it.
   */
  private String uid;
  /**
   * An empty string when arguments exist but carry no nick; stays null only when there are no
   * arguments at all.
   */
  private String nick;
  /**
   * Shared by both load callbacks, each filling its own part; getHeaderModel creates it on demand
   * and onNetworkAvailable replaces it with an empty one.
   */
  AccountCenterHeaderModel headerModel;
  AccountTabHostHeaderController headerController;
  private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

  // The current tab's fragment, if it is an account tab page.
  static AccountTabPage getCurrentTabPage(AccountTabHostFragment fragment)
  {
    // Any tab fragment that is not an AccountTabPage gives null, which hides the subscribe button
    // and makes its clicks do nothing.
    return fragment.getCurrentFragment() != null && fragment.getCurrentFragment() instanceof AccountTabPage ? (AccountTabPage)fragment.getCurrentFragment() : null;
  }

  /**
   * Any uid other than the signed-in one is OTHER_USER; the signed-in user is SUBSCRIBED_USER with
   * ROLE_SUBSCRIBER and LOGIN_USER without it. uid must not be null here.
   */
  final AccountTabType getTabType()
  {
    if (!uid.equals(AccountConfig.getWDJUid()))
      return AccountTabType.OTHER_USER;
    return AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER) ? AccountTabType.SUBSCRIBED_USER : AccountTabType.LOGIN_USER;
  }

  /**
   * Moves the header background up by half of the hidden part: with headerHeight 200 and offset
   * 0.5 it shifts by -(200 * 0.5) / 2 = -50 px, at offset 1 it stays at 0 and at offset 0 it moves
   * to -100.
   */
  protected final void applyScrollOffset(float offset)
  {
    if (headerHeight == -1)
      headerHeight = headerBg.getHeight();
    ViewHelper.setTranslationY(headerBg, -((float)headerHeight * (1.0F - offset)) / 2.0F);
    super.applyScrollOffset(offset);
  }

  public final void setSubscribeEnabled(boolean value)
  {
    subscribeButton.setEnabled(value);
  }

  /**
   * Every tab gets the same bundle, holding the SUBSCRIBED list type plus uid and nick; with an
   * empty uid it logs and returns an empty list, so no tabs appear.
   */
  public final List<TabFragmentDelegate> getTabs()
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("type", SubscribePublisherListFragment.FragmentType.SUBSCRIBED);
    bundle.putString("uid", uid);
    bundle.putString("nick", nick);
    List tabs = new ArrayList();
    if (TextUtils.isEmpty(uid))
    {
      Log.d(TAG, "can't access uid info, failed to load fragments.");
      return tabs;
    }
    // Tab order follows the item array of the chosen AccountTabType.
    for (AccountTabItem item : getTabType().getItems())
      tabs.add(item.newTabDelegate(bundle));
    return tabs;
  }

  protected final int getTabLayoutResId()
  {
    return R.layout.p4_tab_host_account_detail_layout;
  }

  public final void enableSubscribeButton()
  {
    subscribeButton.setEnabled(true);
  }

  /**
   * Replaces the model with an empty one, so a profile or counts stored on the old model are no
   * longer held here.
   */
  protected final void onNetworkAvailable()
  {
    headerModel = new AccountCenterHeaderModel();
  }

  /**
   * Views are found before the controller binds, and both requests start only after
   * headerController exists, because their callbacks rebind through it.
   */
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    headerView = ((AccountTabHostHeaderView)getRootView().findViewById(R.id.header_view));
    headerBg = ((ImageView)getRootView().findViewById(R.id.header_bg));
    subscribeButton = ((StatefulButton)getRootView().findViewById(R.id.subscribe_button));
    bottomShadow = getRootView().findViewById(R.id.bottom_shadow);
    // Shows the nick from the arguments at once, before the profile answer arrives.
    if (!TextUtils.isEmpty(nick))
      headerView.nickView.setText(nick);
    headerController = new AccountTabHostHeaderController(uid);
    headerController.bindView(headerView, headerModel);
    setHasOptionsMenu(true);
    // Profile and counts load independently; whichever answers first binds a model that is only
    // partly filled.
    new AccountProfileRequest(uid).load(new HeaderLoadCallback(this));
    new AccountCountRequest(uid).load(new CountLoadCallback(this));
    subscribeButton.setOnClickListener(new SubscribeClickListener(this));
    setOnPageChangeListener(pageChangeListener);
    // Posted to the main handler so the header measurement runs after this method returns rather
    // than during it.
    PhoenixApplication.getMainHandler().post(new HeaderPostRunnable(this));
    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.UID.name(), TextUtils.isEmpty(uid) ? "" : uid);
  }

  /**
   * Arguments are read before super.onCreate, so uid and nick are ready for anything the
   * superclass does there; an empty or missing uid makes the page the viewer's own.
   */
  public void onCreate(Bundle icicle)
  {
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      this.uid = arguments.getString("uid");
      this.nick = arguments.getString("nick");
      if (this.nick == null)
        this.nick = "";
    }
    if (TextUtils.isEmpty(uid))
      this.uid = AccountConfig.getWDJUid();
    super.onCreate(icicle);
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    // The account-center menu appears only on the viewer's own page; uid is checked for null first
    // so equals is never called on null.
    if ((uid != null) && (uid.equals(AccountConfig.getWDJUid())))
      menuInflater.inflate(R.menu.menu_account_center, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  public void onDestroy()
  {
    super.onDestroy();
    // The controller is null if onActivityCreated never ran, so it is unbound only when it was
    // created.
    if (headerController != null)
      headerController.unbind();
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The helper gets the shared header model, so menu actions see whatever the two loads have
    // stored in it so far.
    return AccountMenuHelper.handleMenuItem(headerModel, item);
  }

  /**
   * Each viewer kind lists its tabs in display order: the viewer's own page gets three tabs with
   * or without the subscriber role, and another user's page gets two.
   */
  static enum AccountTabType
  {
    SUBSCRIBED_USER(new AccountTabItem[] { AccountTabItem.MY_SUBSCRIBED, AccountTabItem.MY_HISTORY, AccountTabItem.WANDOU_COIN }),
    LOGIN_USER(new AccountTabItem[] { AccountTabItem.MY_ONBOARD, AccountTabItem.MY_HISTORY, AccountTabItem.WANDOU_COIN }),
    OTHER_USER(new AccountTabItem[] { AccountTabItem.HIS_SUBSCRIBED, AccountTabItem.HIS_HISTORY });

    private final AccountTabItem[] items;

    private AccountTabType(AccountTabItem[] items)
    {
      this.items = items;
    }

    public final AccountTabItem[] getItems()
    {
      return items;
    }
  }

  /**
   * Each tab pairs an id, a title string resource and the fragment class to create; HIS_SUBSCRIBED
   * reuses MY_SUBSCRIBED's id and fragment class with another title.
   */
  private static enum AccountTabItem
  {
    MY_SUBSCRIBED("account_my_subscribed", R.string.home_subscribed_entrance, AccountSubscribedFragment.class),
    MY_ONBOARD("account_my_subscribe_onboard", R.string.home_subscribed_entrance, AccountSubscribeOnBoardFragment.class),
    HIS_SUBSCRIBED("account_my_subscribed", R.string.account_his_subscribed, AccountSubscribedFragment.class),
    MY_HISTORY("account_my_history", R.string.account_my_history, AccountHistoryFragment.class),
    HIS_HISTORY("account_his_history", R.string.account_his_history, AccountHistoryFragment.class),
    WANDOU_COIN("account_my_wandou_coin", R.string.account_wandou_coin_text, AccountWandouCoinFragment.class);

    private final String tabId;
    private final int nameResId;
    private final Class<? extends Fragment> fragmentClazz;

    private AccountTabItem(String tabId, int nameResId, Class<? extends Fragment> fragmentClazz)
    {
      this.tabId = tabId;
      this.nameResId = nameResId;
      this.fragmentClazz = fragmentClazz;
    }

    public final TabFragmentDelegate newTabDelegate(Bundle args)
    {
      // The title is resolved through the application context when the delegate is made and paired
      // with the class and the shared bundle.
      return new TabFragmentDelegate(new TabInfo2(tabId, PhoenixApplication.getAppContext().getString(nameResId)), fragmentClazz, args);
    }
  }

  /** The subscribe button shows only over a tab that acts on it. */
  public final void refreshSubscribeButton()
  {
    // Visibility depends only on the current tab, so this has to run again after each page change.
    subscribeButton.setVisibility(getCurrentTabPage(this) != null ? View.VISIBLE : View.GONE);
    // The shadow copies the button's visibility.
    bottomShadow.setVisibility(subscribeButton.getVisibility());
  }

  final AccountCenterHeaderModel getHeaderModel()
  {
    // Created here when missing, so a callback can store its result even if no model existed yet.
    if (headerModel == null)
      headerModel = new AccountCenterHeaderModel();
    return headerModel;
  }

  private static final class PageChangeListener implements ViewPager.OnPageChangeListener
  {
    private final AccountTabHostFragment fragment;

    PageChangeListener(AccountTabHostFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
      // Each selection rechecks whether the new tab is an AccountTabPage.
      fragment.refreshSubscribeButton();
    }

    public void onPageScrollStateChanged(int state)
    {
    }
  }

  /** The profile answer fills the header: nick and avatar of the page's user. */
  private static final class HeaderLoadCallback implements DiskCache.Callback<AccountBasicProfile>
  {
    private final AccountTabHostFragment fragment;

    HeaderLoadCallback(AccountTabHostFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onSuccess(AccountBasicProfile result)
    {
      // Nothing is stored when the fragment is detached, the result is null or it reports a
      // non-zero error.
      if (fragment.getActivity() == null || result == null || result.getError() != 0)
        return;
      // The whole model is rebound after storing, so counts that arrived earlier remain shown next
      // to the new profile.
      fragment.getHeaderModel().accountBasicProfile = result;
      fragment.headerController.bindView(fragment.headerView, fragment.headerModel);
    }

    public void onFailure(ExecutionException error)
    {
      Log.d(TAG, "profile of " + fragment.uid + " failed: " + error);
    }
  }

  /** The user-center answer gives the counts, privacy flag and share text the menu uses. */
  private static final class CountLoadCallback implements DiskCache.Callback<UserCenterModel>
  {
    private final AccountTabHostFragment fragment;

    CountLoadCallback(AccountTabHostFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onSuccess(UserCenterModel result)
    {
      // No error field is checked here, unlike the profile answer; only a detached fragment or a
      // null result is skipped.
      if (fragment.getActivity() == null || result == null)
        return;
      fragment.getHeaderModel().userCenterModel = result;
      // Rebinds the full model, keeping any profile already stored.
      fragment.headerController.bindView(fragment.headerView, fragment.headerModel);
    }

    public void onFailure(ExecutionException error)
    {
      Log.d(TAG, "counts of " + fragment.uid + " failed: " + error);
    }
  }

  private static final class SubscribeClickListener implements View.OnClickListener
  {
    private final AccountTabHostFragment fragment;

    SubscribeClickListener(AccountTabHostFragment fragment)
    {
      this.fragment = fragment;
    }

    public void onClick(View view)
    {
      // The page receives the button itself; with no AccountTabPage showing, the click is ignored.
      AccountTabPage page = getCurrentTabPage(fragment);
      if (page != null)
        page.onSubscribeClick(fragment.subscribeButton);
    }
  }

  /** After the first layout the header's height is the range the page scrolls it by. */
  private static final class HeaderPostRunnable implements Runnable
  {
    private final AccountTabHostFragment fragment;

    HeaderPostRunnable(AccountTabHostFragment fragment)
    {
      this.fragment = fragment;
    }

    public void run()
    {
      // Skipped when the fragment is detached or the inherited headerContainer is not there yet.
      if (fragment.getActivity() == null || fragment.headerContainer == null)
        return;
      // The header container's height in pixels goes to setScrollOffset, and then the button is
      // set for whichever tab is showing.
      fragment.setScrollOffset(fragment.headerContainer.getHeight());
      fragment.refreshSubscribeButton();
    }
  }
}
