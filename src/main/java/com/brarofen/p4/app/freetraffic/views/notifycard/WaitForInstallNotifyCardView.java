/*
 * Shows a card listing downloaded apps that are not installed yet and whose package file still
 * exists on disk. `create` inflates the layout and hands over the download list. `onFinishInflate`
 * finds the child views, sets the default texts, wires both buttons and registers the app-change
 * listener. On the first attach, up to three app cards are added. `removeCard` takes one app's
 * card out by package name, adds one card in its place from the rest of the list, and animates the
 * old card away. All of this shares the `nextIndex` cursor into the list.
 */
package com.brarofen.p4.app.freetraffic.views.notifycard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModelFactory;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.notification.notifycard.view.NotifyCardView;
import com.brarofen.utils.ViewAnimations;
import com.brarofen.utils.ViewInflater;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitForInstallNotifyCardView
    extends NotifyCardView
{

  private TextView titleView;
  private TextView descriptionView;
  LinearLayout appsLayout;
  private TextView actionButton;
  private TextView secondaryButton;
  private List<DownloadInfo> downloadInfos;
  /**
   * Cursor into `downloadInfos` that only moves forward, so each download is checked at most once
   * across the first fill and every later backfill.
   */
  private int nextIndex = 0;
  /**
   * Ensures cards are added only on the first attach; without it, a detach and reattach would
   * append the same apps again.
   */
  private boolean loaded = false;

  /**
   * Keyed by package name, the same key removeCard receives, so a listener can find the card for
   * one app.
   */
  Map<String, View> cardViewsByKey = new HashMap<String, View>();

  private final LocalAppChangedListener appChangedListener = new WaitForInstallAppChangedListener(this);

  public WaitForInstallNotifyCardView(Context context)
  {
    super(context);
  }

  public WaitForInstallNotifyCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * The list is assigned after inflation, so `onFinishInflate` runs with it still null, and cards
   * wait until attach. The layout's root must be this class or the cast fails.
   */
  public static WaitForInstallNotifyCardView create(ViewGroup container, List<DownloadInfo> downloadInfos)
  {
    WaitForInstallNotifyCardView card = (WaitForInstallNotifyCardView) ViewInflater
        .inflate(container, R.layout.aa_free_traffic_wait_install_notify_card);
    card.downloadInfos = downloadInfos;
    return card;
  }

  /**
   * Walks forward from `nextIndex` until `count` cards are added or the list ends; skipped entries
   * still use up an index. Example: five downloads with entry 1 already installed: `addCards(3)`
   * adds entries 0, 2 and 3 and leaves `nextIndex` at 4. With a null list nothing happens and the
   * default title stays.
   */
  private void addCards(int count)
  {
    if (downloadInfos != null)
    {
      int added = 0;
      DownloadInfo info;
      while (nextIndex < downloadInfos.size() && added < count)
      {
        info = downloadInfos.get(nextIndex);
        if (AppManager.getInstance().getAppState(info.getPackageName()) == AppManager.AppState.NOT_EXIST && FileUtil.exists(info.getFilePath()))
        {
          ContentCardView card = ContentCardView.inflateSubItemWithDivider(appsLayout);
          new CardViewBinder()
              .bind(card, AppCardModelFactory.create(info, CardViewModelAppImpl.AppType.FREE_TRAFFIC));
          // A second download with the same package name replaces the earlier map entry, so only
          // the last such card can be found for removal.
          cardViewsByKey.put(info.getPackageName(), card);
          appsLayout.addView(card);
          added++;
        }
        nextIndex++;
      }

      // The count in the title is the size of the whole list, including entries skipped as
      // installed or missing.
      titleView.setText(String.format(getContext().getString(R.string.notify_card_wait_install_title),
          downloadInfos.size()));
    }
  }

  // Keeps the list height fixed, backfills one card and animates the removed card out.
  static void removeCard(WaitForInstallNotifyCardView card, String key)
  {
    View removedView = card.cardViewsByKey.remove(key);
    if (removedView != null)
    {
      // The height is pinned to the current measured height before the backfill, so adding the new
      // card does not change the layout height during the animation.
      ViewGroup.LayoutParams layoutParams = card.appsLayout.getLayoutParams();
      layoutParams.height = card.appsLayout.getMeasuredHeight();
      card.addCards(1);
      ViewAnimations.animate(removedView, 0, 0.0F, 300L,
          new RemoveCardAnimationListener(card, layoutParams, removedView));
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (!this.loaded)
    {
      this.loaded = true;
      addCards(3);
    }
  }

  @Override
  protected void onFinishInflate()
  {
    titleView = (TextView) findViewById(R.id.title);
    descriptionView = ((TextView) findViewById(R.id.description));
    appsLayout = ((LinearLayout) findViewById(R.id.apps_layout));
    actionButton = ((TextView) findViewById(R.id.action_button));
    secondaryButton = ((TextView) findViewById(R.id.secondary_button));
    titleView.setText(R.string.notify_card_wait_install_title_default);
    descriptionView.setText(R.string.notify_card_wait_install_message);
    actionButton.setOnClickListener(new ActionButtonClickListener(this));
    secondaryButton.setOnClickListener(new SecondaryButtonClickListener(this));
    AppManager.getInstance().addLocalAppChangedListener(appChangedListener);
  }
}
