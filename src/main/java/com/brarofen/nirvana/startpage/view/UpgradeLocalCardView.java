/*
 * Builds a start-page card that lists apps with pending updates, with a title, a description, a
 * few app rows and two buttons. onFinishInflate looks up the child views, wires both buttons and
 * registers the app-change listener. onAttachedToWindow then calls refreshCard, which reads the
 * upgradable apps, moves apps whose update is already downloaded to the front, picks the title and
 * description texts and inflates one row per shown app. The list given to setDownloadedModels is
 * read by refreshCard, hasDownloadedPackage and getDownloadedType when each runs, so it must be
 * set before a refresh for that refresh to use it.
 */
package com.brarofen.nirvana.startpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.upgrade.UpgradeNotifyCardGenerator;
import com.brarofen.p4.app.upgrade.UpgradeUtils;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogCommonName;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.startpage.view.notifycard.view.BaseLocalCardView;
import com.brarofen.p4.startpage.view.notifycard.view.UpgradeLocalCardItemView;

import java.util.Iterator;
import java.util.List;

public class UpgradeLocalCardView extends BaseLocalCardView
{
  /**
   * Classifies how many of the filtered upgradable apps already have a downloaded update, as
   * computed by getDownloadedType.
   */
  public static enum CardDownloadedType
  {
    NONE,
    PART,
    ALL;
  }

  private final LocalAppChangedListener appChangedListener = new AppChangeListener2(this);
  private StatefulButton dismissButton;
  private TextView descriptionView;
  /**
   * Models whose details.app.packageName names an app with a downloaded update; null and empty
   * both count as none downloaded.
   */
  List<Model> downloadedModels;
  private List<LocalAppInfo> allUpgradableApps;
  /**
   * Loop counter for refreshCard's row loop; after a refresh it equals the number of rows shown.
   */
  int itemIndex = 0;

  LinearLayout upgradableAppsLayout;
  /**
   * Filtered list that is displayed; refreshCard reorders it in place.
   */
  List<LocalAppInfo> upgradableApps;
  private StatefulButton viewAllButton;
  private TextView titleView;

  public UpgradeLocalCardView(Context context)
  {
    super(context);
  }

  public UpgradeLocalCardView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  /**
   * NONE when no models are downloaded. PART when there are fewer downloaded models than filtered
   * apps, e.g. 2 downloaded of 5 apps. ALL otherwise, which includes equal or larger counts and
   * the case where upgradableApps is still null.
   */
  static CardDownloadedType getDownloadedType(UpgradeLocalCardView view)
  {
    return view.downloadedModels != null && !view.downloadedModels.isEmpty()
        ? view.upgradableApps != null && view.downloadedModels.size() < view.upgradableApps.size() ? CardDownloadedType.PART : CardDownloadedType.ALL
        : CardDownloadedType.NONE;
  }

  /**
   * Linear scan that stops at the first model whose package name matches; TextUtils.equals also
   * treats two nulls as equal.
   */
  final boolean hasDownloadedPackage(String packageName)
  {
    List<Model> models = downloadedModels;
    if (models != null)
    {
      Iterator<Model> iterator = models.iterator();
      do
      {
        if (!iterator.hasNext())
          return false;
      }
      while (!TextUtils.equals(((Model)iterator.next()).details.app.packageName, packageName));
      return true;
    }
    return false;
  }

  @Override
  public final void onShow()
  {
    // Cancels notification 10203 before the base class handles the show.
    NotificationController.getInstance().cancel(10203);
    super.onShow();
  }

  @Override
  public final void setEntrance(LocalFeedManager.Entrance entrance)
  {
    super.setEntrance(entrance);
    // Only the tips-view entrance hides (8 is View.GONE) and disables the dismiss button; other
    // entrances leave it in its current state.
    if (entrance == LocalFeedManager.Entrance.TIPS_VIEW)
    {
      this.dismissButton.setVisibility(8);
      this.dismissButton.setEnabled(false);
    }
  }

  public final void setDownloadedModels(List<Model> models)
  {
    this.downloadedModels = models;
  }

  @Override
  public final void onDismiss()
  {
    NotificationController.getInstance().cancel(10203);
    // Records the dismissal on the shared generator singleton before the base dismiss runs.
    UpgradeNotifyCardGenerator.getInstance().setDismissed(true);
    super.onDismiss();
  }

  public final void refreshCard()
  {
    List<LocalAppInfo> allApps = UpgradeUtils.getUpgradableApps();
    // With nothing to list, the method only calls onShow; fields, texts and rows keep whatever an
    // earlier refresh set.
    if (allApps.isEmpty())
    {
      onShow();
      return;
    }
    List<LocalAppInfo> apps = UpgradeUtils.filterUpgradableApps(allApps);
    if (apps.isEmpty())
    {
      onShow();
      return;
    }
    this.allUpgradableApps = allApps;
    this.upgradableApps = apps;
    // Move apps whose update is already downloaded to the front of the list.
    if ((this.upgradableApps != null) && (!this.upgradableApps.isEmpty()) && (this.downloadedModels != null) && (!this.downloadedModels.isEmpty()))
    {
      // i is the next front slot. Example: apps [A, B, C] with C downloaded; at j=2, C swaps with
      // slot 0, giving [C, B, A]. Apps that are not downloaded can change order.
      int i = 0;
      for (int j = 0; j < this.upgradableApps.size(); j++)
      {
        boolean downloaded = false;
        Iterator<Model> iterator = this.downloadedModels.iterator();
        while (iterator.hasNext())
        {
          if (TextUtils.equals(this.upgradableApps.get(j).getPackageName(), ((Model)iterator.next()).details.app.packageName))
          {
            downloaded = true;
            break;
          }
        }
        if (!downloaded)
          continue;
        if (j != i)
        {
          LocalAppInfo app = this.upgradableApps.set(j, this.upgradableApps.get(i));
          this.upgradableApps.set(i, app);
        }
        i++;
      }
    }
    // Compares the unfiltered app count with the downloaded count, e.g. 3 upgradable apps and 3
    // downloaded give the pre-download title. Both titles show the filtered list's size.
    if ((allApps != null) && (this.downloadedModels != null) && (allApps.size() == this.downloadedModels.size()))
      this.titleView.setText(getContext().getString(R.string.notify_card_upgrade_pre_download_title, new Object[] { Integer.valueOf(this.upgradableApps.size()) }));
    else
      this.titleView.setText(getContext().getString(R.string.notify_card_upgrade_title, new Object[] { Integer.valueOf(this.upgradableApps.size()) }));
    if ((this.downloadedModels != null) && (!this.downloadedModels.isEmpty()))
    {
      // Total size comes from the unfiltered apps together with the downloaded models.
      long size = UpgradeUtils.getUpgradeSize(allApps, this.downloadedModels);
      this.descriptionView.setText(getContext().getString(R.string.notify_card_upgrade_message_new, new Object[] { TextUtil.formatSizeInfo(size) }));
    }
    else
      this.descriptionView.setText(R.string.notify_card_upgrade_message);
    ItemClickListener itemClickListener = new ItemClickListener(this);
    // Caps the rows at 2, or at 5 from the tips view; e.g. 4 apps on the tips view show 4 rows,
    // and on other entrances 2.
    int maxCount = 2;
    if (getEntrance() == LocalFeedManager.Entrance.TIPS_VIEW)
      maxCount = 5;
    int count = Math.min(this.upgradableApps.size(), maxCount);
    // Clearing first keeps repeated refreshes from stacking duplicate rows.
    this.upgradableAppsLayout.removeAllViews();
    this.itemIndex = 0;
    while (this.itemIndex < count)
    {
      UpgradeLocalCardItemView appView = UpgradeLocalCardItemView.inflate(this.upgradableAppsLayout);
      LocalAppInfo app = (LocalAppInfo)this.upgradableApps.get(this.itemIndex);
      // Each row is told whether its app's update is already downloaded.
      appView.bind(app, hasDownloadedPackage(app.getPackageName()));
      appView.setListener(itemClickListener);
      this.upgradableAppsLayout.addView(appView);
      LoggerV3 logger = PhoenixApplication.getLogger();
      LogModule module = LogModule.ITEM;
      ViewLogPackage.Element element = ViewLogPackage.Element.LIST_ITEM;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      LogCommonName.ITEM.getName();
      LoggerV3.CardType cardType = LoggerV3.CardType.APP;
      // Attaches a log model built from the app to the row view.
      logger.withContent(appView, AppLogModelFactory.createLogModel(AppLogModelFactory.createAppModel(app)));
      this.itemIndex++;
    }
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Rebuilds the card on every attach, so the contents reflect the app state at that moment.
    refreshCard();
  }

  @Override
  protected void onFinishInflate()
  {
    this.titleView = ((TextView)findViewById(R.id.title));
    this.descriptionView = ((TextView)findViewById(R.id.description));
    this.upgradableAppsLayout = ((LinearLayout)findViewById(R.id.upgradable_apps_layout));
    this.viewAllButton = ((StatefulButton)findViewById(R.id.button2));
    this.dismissButton = ((StatefulButton)findViewById(R.id.button1));
    // View-all uses the highlighted state and dismiss uses the unhighlighted state, each with its
    // own click listener bound to this card.
    this.viewAllButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.notify_card_view_all, new ViewAllClickListener2(this)));
    this.dismissButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.connection_kown_yet, new DismissClickListener(this)));
    // Registers the card's change listener with the app manager singleton.
    AppManager.getInstance().addLocalAppChangedListener(this.appChangedListener);
  }
}
