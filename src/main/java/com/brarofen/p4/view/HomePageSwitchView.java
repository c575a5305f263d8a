/*
 * Two-entry switch between the start page and the subscribe page, plus a manager entrance whose
 * visibility depends on the account. selectPage marks exactly one entry selected, refreshes the
 * entrance text and visibility from the login and subscriber role, and tells the
 * PageSelectListener. The map from page type to entry view, the click listeners and the default
 * page are all set up in onFinishInflate, so selectPage must not run before inflation finishes.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.home.HomeNavigator;
import com.brarofen.p4.home.PageType;

import java.util.HashMap;
import java.util.Map;

public class HomePageSwitchView extends FrameLayout
{
  /**
   * Holds only Start and Subscribe. selectPage with any other page type gets null and throws
   * NullPointerException.
   */
  private Map<PageType, TextView> pageViews;
  private TextView startView;
  private TextView subscribeView;
  private TextView subscribeManagerView;
  private PageType currentPage;
  private PageSelectListener pageListener;

  public HomePageSwitchView(Context context)
  {
    super(context);
  }

  public HomePageSwitchView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  private void updateEntrances()
  {
    // Subscribed means logged in and holding the subscriber role; a user who is not logged in
    // counts as not subscribed.
    boolean isSubscribed = AccountConfig.isLogin() && AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER);
    if (isSubscribed)
    {
      subscribeView.setText(R.string.home_subscribed_entrance);
    }
    else
    {
      subscribeView.setText(R.string.home_not_subscribed_entrance);
    }
    // The manager entrance shows only for a subscriber who is on the subscribe page.
    if ((isSubscribed) && (currentPage == PageType.Subscribe))
    {
      subscribeManagerView.setVisibility(View.VISIBLE);
    }
    else
    {
      subscribeManagerView.setVisibility(View.GONE);
    }
  }

  void selectPage(PageType page)
  {
    currentPage = page;
    for (TextView view : pageViews.values())
    {
      view.setSelected(false);
    }

    pageViews.get(page).setSelected(true);
    updateEntrances();
    if (pageListener != null)
    {
      pageListener.onPageSelected(page);
    }
  }

  public final void setPageListener(PageSelectListener listener)
  {
    pageListener = listener;
  }

  protected void onFinishInflate()
  {
    startView = ((TextView) findViewById(R.id.start_entrance));
    subscribeView = ((TextView) findViewById(R.id.subscribe_entrance));
    subscribeManagerView = ((TextView) findViewById(R.id.subscribe_manager_entrance));
    pageViews = new HashMap<>();
    pageViews.put(PageType.Start, startView);
    pageViews.put(PageType.Subscribe, subscribeView);

    PhoenixApplication.getLogger();
    TextView view = startView;
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action redirect = ViewLogPackage.Action.REDIRECT;
    startView.setOnClickListener(new StartEntranceListener(this));


    PhoenixApplication.getLogger();
    TextView view1 = subscribeView;
    ViewLogPackage.Element element1 = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action redirect1 = ViewLogPackage.Action.REDIRECT;
    subscribeView.setOnClickListener(new ShareDialogCloseAction(this));

    PhoenixApplication.getLogger();
    TextView view2 = subscribeManagerView;
    ViewLogPackage.Element element2 = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action redirect2 = ViewLogPackage.Action.REDIRECT;
    subscribeManagerView.setOnClickListener(new WechatShareAction(this));

    // The default page comes from HomeNavigator. During inflation pageListener is normally still
    // null, so selecting the default page fires no callback.
    currentPage = HomeNavigator.getDefaultPageType();
    selectPage(currentPage);
    updateEntrances();
  }

  public static abstract interface PageSelectListener
  {
    public abstract void onPageSelected(PageType page);
  }
}
