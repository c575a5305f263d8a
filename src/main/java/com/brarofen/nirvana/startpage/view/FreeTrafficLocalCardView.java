/*
 * A start-page card that lists apps offered under free traffic and drops the ones the user already
 * has. On the first attach it either requests the app list through a ConvertingDataSource, or
 * calls reloadApps if apps is already set. LoadAppsTask walks apps from loadIndex in the
 * background and picks apps that are not installed and have no active or returned download. It
 * then adds a card row for each on the UI thread and records it in appViews. Removing a row
 * collapses it and loads one replacement, and the static helpers let other classes start removal.
 */
package com.brarofen.nirvana.startpage.view;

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
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.freetraffic.http.request.FreeTrafficRequest;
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
import com.brarofen.p4.startpage.view.notifycard.view.BaseLocalCardView;
import com.brarofen.utils.ViewAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FreeTrafficLocalCardView extends BaseLocalCardView {

  /**
   * The full candidate list, null until it is loaded. LoadAppsTask reads it from loadIndex onward.
   */
  List<AppCardModel> apps;
  /**
   * Maps each package name to the row shown for it, so installed apps can be found and removed by
   * package.
   */
  Map<String, View> appViews = new HashMap();

  private StatefulButton viewAllButton;
  private StatefulButton dismissButton;

  private TextView titleView;
  private TextView descriptionView;
  LinearLayout appsLayout;
  /**
   * Index in apps of the next candidate to check. It only grows, so each app is examined at most
   * once across every load.
   */
  private int loadIndex = 0;
  /**
   * Ensures loading starts on the first attach only and not on reattaches.
   */
  private boolean loaded = false;

  private final LocalAppChangedListener appChangeListener = new AppChangeListener(this);
  private final DownloadListener downloadListener = new FreeTrafficDownloadListener(this);

  private final class LoadAppsTask extends AsyncTask<Integer, Integer, List<AppCardModel>> {
    /**
     * params[0] is how many apps to add. Example: with 3, and candidates 0 to 5 where index 1 is
     * installed, the loop takes 0, 2 and 3 and stops with loadIndex at 4.
     */
    protected final List<AppCardModel> doInBackground(Integer[] params) {
      List<AppCardModel> unaddedApps;
      int appsToAddCount = params[0];
      if (apps == null) {
        unaddedApps = Collections.emptyList();
      } else {
        unaddedApps = new ArrayList<>();
        int addedCount = 0;
        for (; loadIndex < apps.size() && addedCount < appsToAddCount; loadIndex++) {
          AppCardModel app = apps.get(loadIndex);
          AppManager appManager = AppManager.getInstance();
          AppManager.AppState currentState = appManager.getAppState(app.getAppModel().getPackageName());
          DownloadManager downloadManager = DownloadManager.getInstance();
          DownloadInfo downloadInfo = downloadManager.getDownloadInfo(app.getAppModel().getPackageName());
          // Apps in any AppState other than NOT_EXIST are skipped.
          if (currentState == AppManager.AppState.NOT_EXIST) {
            if (downloadInfo != null) {
              // Skips apps whose download is still created, pending, downloading or paused. Other
              // statuses go on to the flag check.
              if (downloadInfo.getStatus() != DownloadInfo.Status.CREATED &&
                downloadInfo.getStatus() != DownloadInfo.Status.PENDING &&
                downloadInfo.getStatus() != DownloadInfo.Status.DOWNLOADING &&
                downloadInfo.getStatus() != DownloadInfo.Status.PAUSED) {
                String flag = downloadInfo.getExtra("freeTrafficState");
                // A missing or empty flag, or any value other than the RETURNED state, keeps the
                // app eligible. Only downloads marked RETURNED are skipped.
                if (TextUtils.isEmpty(flag) ||
                  !AppsDownloadHelper.FreeTrafficAppState.RETURNED.getState().equals(flag)) {
                  unaddedApps.add(app);
                  addedCount++;
                }
              }
            } else {
              // An app with no download record at all is eligible.
              unaddedApps.add(app);
              addedCount++;
            }
          }
        }
      }
      return unaddedApps;
    }

    /**
     * Runs on the UI thread and inflates one row per chosen app. Each row is bound with
     * CardViewBinder and recorded under its package name.
     */
    protected final void onPostExecute(List<AppCardModel> unaddedApps) {
      super.onPostExecute(unaddedApps);
      // Takes the same appsLayout lock as removeInstalledApps, so adding rows and sweeping
      // appViews do not interleave.
      synchronized (appsLayout) {
        for (AppCardModel userApp : unaddedApps) {
          ContentCardView cardView = ContentCardView.inflateSubItemWithDivider(appsLayout);
          new CardViewBinder().bind(cardView, userApp);
          appViews.put(userApp.getAppModel().getPackageName(), cardView);
          appsLayout.addView(cardView);
          PhoenixApplication.getLogger();
          LogModule uxType = LogModule.ITEM;
          ViewLogPackage.Element appItem = ViewLogPackage.Element.LIST_ITEM;
          ViewLogPackage.Action redirect = ViewLogPackage.Action.REDIRECT;
          LogCommonName.ITEM.getName();
        }
      }
    }
  }

  public FreeTrafficLocalCardView(Context context) {
    super(context);
  }

  public FreeTrafficLocalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Pins appsLayout's height to its current measured height and hands those params to
   * CollapseAnimationListener. A one-app replacement load is started before the row's animation
   * begins.
   */
  private void removeAppView(View appView) {
    ViewGroup.LayoutParams params = appsLayout.getLayoutParams();
    params.height = appsLayout.getMeasuredHeight();
    new LoadAppsTask().execute(1);
    ViewAnimator.animateView(appView, 0, 0.0f, 300L, new CollapseAnimationListener(this, params, appView));
  }

  // Removes the views of apps that are now installed and clears the tracked views.
  static void removeInstalledApps(FreeTrafficLocalCardView cardView) {
    synchronized (cardView.appsLayout) {
      Iterator<Map.Entry<String, View>> iterator = cardView.appViews.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, View> entry = iterator.next();
        // Any state other than NOT_EXIST counts as installed, so that row is animated out.
        if (AppManager.getInstance().getAppState(entry.getKey()) != AppManager.AppState.NOT_EXIST) {
          cardView.removeAppView(entry.getValue());
        }
        iterator.remove();
      }
    }
  }

  /**
   * Lets other classes collapse a single row without the installed-state check.
   */
  static void animateRemoval(FreeTrafficLocalCardView cardView, View appView) {
    cardView.removeAppView(appView);
  }

  /**
   * Asks for three more eligible apps from the current loadIndex. Rows already shown are kept.
   */
  final void reloadApps() {
    new LoadAppsTask().execute(3);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!loaded) {
      loaded = true;
      if (apps == null) {
        // Builds a free-traffic request whose results are converted to FREE_TRAFFIC app cards with
        // no tag. FreeTrafficLoadCallback receives the results.
        new ConvertingDataSource<>(new FreeTrafficRequest(),
            new AppCardConverter(CardViewModelAppImpl.AppType.FREE_TRAFFIC, CardViewModel.TagType.NONE))
            .load(0, 20, new FreeTrafficLoadCallback(this));
      } else {
        // When apps is already present, no request is made, and rows are loaded from loadIndex.
        reloadApps();
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    titleView = (TextView) findViewById(R.id.title);
    descriptionView = (TextView) findViewById(R.id.description);
    appsLayout = (LinearLayout) findViewById(R.id.apps_layout);
    viewAllButton = (StatefulButton) findViewById(R.id.button2);
    // Note that the button1 id holds the dismiss button and button2 holds view-all.
    dismissButton = (StatefulButton) findViewById(R.id.button1);

    titleView.setText(R.string.notify_card_free_traffic_title);
    descriptionView.setText(R.string.notify_card_free_traffic_message);
    dismissButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.connection_kown_yet, new ConnectionKnownClickListener(this)));
    viewAllButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.notify_card_view_all, new ViewAllClickListener(this)));
    // Both observers are final fields created with the view, and they are registered once
    // inflation finishes.
    AppManager.getInstance().addLocalAppChangedListener(appChangeListener);
    DownloadManager.getInstance().addObserver(downloadListener);
  }
}
