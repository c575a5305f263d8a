/*
 * Notify card listing free-traffic apps that are not installed. On first attach it either loads up
 * to 20 apps through a converting data source or, if a list is already present, adds rows from it.
 * A background task picks the next eligible apps by advancing the shared nextIndex cursor, and the
 * UI thread inflates a row per app and records it in appViews under its package name.
 * removeInstalledAppCards animates out rows whose app now exists on the device, and each removal
 * requests one replacement app.
 */
package com.brarofen.p4.startpage.view.notifycard.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.freetraffic.http.provider.FreeTrafficAppListProvider;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.log.LogCommonName;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewAnimator;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FreeTrafficLocalCardView extends BaseLocalCardView {

  private TextView title;
  private TextView description;

  LinearLayout appsLayout;
  List<AppCardModel> freeTrafficItems;
  /**
   * Maps a package name to its row view; a second row for the same package replaces the earlier
   * entry.
   */
  Map<String, View> appViews = new HashMap<String, View>();
  private int nextIndex = 0;

  private StatefulButton actionButton;
  private StatefulButton secondaryButton;

  /**
   * Lets the initial load run only on the first attach, not again after a detach and reattach.
   */
  private boolean loaded = false;

  public FreeTrafficLocalCardView(Context context) {
    super(context);
  }

  public FreeTrafficLocalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Sends the analytics show event on every call, before the layout is inflated.
   */
  public static FreeTrafficLocalCardView inflate(ViewGroup parent) {
    Analytics.getInstance().onEvent("freetraffic", "notify_card", "show");
    return (FreeTrafficLocalCardView) ViewInflater.inflate(parent, R.layout.aa_free_traffic_notify_card);
  }

  private final class LoadAppsTask extends AsyncTask<Integer, Integer, List<AppCardModel>> {

    @Override
    protected List<AppCardModel> doInBackground(Integer... params) {
      // Number of apps to add, not of items to examine, because skipped items still advance
      // nextIndex.
      int count = params[0];
      if (freeTrafficItems == null) {
        return Collections.emptyList();
      } else {
        List<AppCardModel> appToAdd = new ArrayList<AppCardModel>();
        // Example: nextIndex 0, count 3, items [installed, A, B downloading, C, D]: index 0 fails
        // the state check, A is added, B is skipped by continue, which still runs nextIndex++,
        // then C and D are added; the task returns [A, C, D] and leaves nextIndex at 5.
        for (int i = 0; nextIndex < freeTrafficItems.size() && i < count; nextIndex++) {
          AppCardModel appCardModel = freeTrafficItems.get(nextIndex);
          final AppManager.AppState state = AppManager.getInstance().getAppState(
              appCardModel.getAppModel().getPackageName());
          DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(
              appCardModel.getAppModel().getPackageName());
          // Only apps in the NOT_EXIST state are listed, and one with no download record is added
          // directly.
          if (state == AppManager.AppState.NOT_EXIST) {
            // skip apps that are still being downloaded
            if (info != null) {
              // An app in any of these four download states is left out, and it is not looked at
              // again because nextIndex has already moved past it.
              if (info.getStatus() == DownloadInfo.Status.CREATED
                  || info.getStatus() == DownloadInfo.Status.PENDING
                  || info.getStatus() == DownloadInfo.Status.DOWNLOADING
                  || info.getStatus() == DownloadInfo.Status.PAUSED) {
                continue;
              }
              // skip free traffic apps whose traffic was already returned
              String freeTrafficState = info.getExtra("freeTrafficState");
              // An empty or missing extra passes this check, so only an explicit RETURNED state
              // hides the app.
              if (!TextUtils.isEmpty(freeTrafficState)
                  && AppsDownloadHelper.FreeTrafficAppState.RETURNED.getState().equals(freeTrafficState)) {
                continue;
              }
            }

            appToAdd.add(appCardModel);
            i++;
          }
        }
        return appToAdd;
      }
    }

    @Override
    protected void onPostExecute(List<AppCardModel> appToAdd) {
      super.onPostExecute(appToAdd);
      // Locks the same appsLayout object that removeInstalledAppCards locks before it walks
      // appViews.
      synchronized (appsLayout) {
        for (AppCardModel appCardModel : appToAdd) {
          ContentCardView appView = ContentCardView.inflateSubItemWithDivider(appsLayout);
          new CardViewBinder().bind(appView, appCardModel);
          appViews.put(appCardModel.getAppModel().getPackageName(), appView);
          appsLayout.addView(appView);
          PhoenixApplication.getLogger();
          LogModule module = LogModule.ITEM;
          ViewLogPackage.Element element = ViewLogPackage.Element.LIST_ITEM;
          ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
          LogCommonName.ITEM.getName();
        }
      }
    }

  }

  private final LocalAppChangedListener appChangedListener = new FreeTrafficAppChangeListener(this);

  private final DownloadListener downloadListener = new FreeTrafficDownloadListener(this);

  /**
   * Fixes the container's layout params at its current measured height, starts loading one
   * replacement app, then starts the row's removal animation with a listener that receives the row
   * and those params.
   */
  private void removeAppCard(final View view) {
    final ViewGroup.LayoutParams params = appsLayout.getLayoutParams();
    params.height = appsLayout.getMeasuredHeight();

    new LoadAppsTask().execute(1);
    ViewAnimator.animate(view, 0, 0.0f, 300L, new RemoveCardAnimationListener(this, params, view));
  }

  // Animates out the cards of apps that are installed now and clears the tracked views.
  static void removeInstalledAppCards(FreeTrafficLocalCardView cardView) {
    synchronized (cardView.appsLayout) {
      Iterator<Map.Entry<String, View>> iterator = cardView.appViews.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, View> entry = iterator.next();
        // An app whose state is anything but NOT_EXIST now exists on the device, so its row is
        // removed.
        if (AppManager.getInstance().getAppState(entry.getKey()) != AppManager.AppState.NOT_EXIST) {
          cardView.removeAppCard(entry.getValue());
        }
        // Runs for every entry, so a row whose app is still absent stays on screen but drops out
        // of appViews and is not checked by later calls.
        iterator.remove();
      }
    }
  }

  static void requestRemoveAppCard(FreeTrafficLocalCardView cardView, View appView) {
    cardView.removeAppCard(appView);
  }

  final void loadMoreApps() {
    // if no app to load, tasks will be finished immediately
    new LoadAppsTask().execute(3);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!loaded) {
      loaded = true;
      // With no list yet, requests items from offset 0, 20 at a time, converted to free-traffic
      // cards with no tag, and hands the result to AppsLoadCallback; otherwise it only adds up to
      // three more apps from the existing list.
      if (freeTrafficItems == null) {
        new ConvertingDataSource<>(
            new FreeTrafficAppListProvider(), new AppCardConverter(
                CardViewModelAppImpl.AppType.FREE_TRAFFIC,
                CardViewModel.TagType.NONE)).load(0, 20, new AppsLoadCallback(this));
      } else {
        loadMoreApps();
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    title = (TextView) findViewById(R.id.title);
    description = (TextView) findViewById(R.id.description);
    appsLayout = (LinearLayout) findViewById(R.id.apps_layout);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    secondaryButton = (StatefulButton) findViewById(R.id.secondary_button);

    title.setText(R.string.notify_card_free_traffic_title);
    description.setText(R.string.notify_card_free_traffic_message);

    secondaryButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight,
        R.string.connection_kown_yet, new NotNowClickListener(this)));

    actionButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.notify_card_view_all, new ViewAllClickListener(this)));

    // Registers the card's app-change and download listeners as soon as the layout is inflated,
    // before any attach.
    AppManager.getInstance().addLocalAppChangedListener(appChangedListener);
    DownloadManager.getInstance().addObserver(downloadListener);
  }

}
