/*
 * Shows a campaign page built around an app card, and on request asks the user to install or
 * upgrade the app tied to an in-app search item. onCreate reads the card model, search item, title
 * and campaign flag from the arguments, and onCreateView binds the card model to the card view in
 * the inflated layout. showUpgradeOrInstallPrompt uses the search item and AppManager to pick an
 * install or upgrade dialog, and hands this fragment to the dialog's listeners. A per-package
 * count in InAppSearchManager is checked before the dialog is built and incremented after it is
 * shown, so a package that is already counted finishes the activity instead.
 */
package com.brarofen.p4.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.campaign.CampaignFragment;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.download.DownloadHelper;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.search.manage.InAppSearchManager;
import com.brarofen.p4.search.model.IntentInfo;
import com.brarofen.p4.search.model.SearchItem;
import com.brarofen.p4.search.utils.SearchLogger;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.io.Serializable;

import org.apache.http.message.BasicNameValuePair;

public class InAppCampaignFragment extends CampaignFragment {
  private ContentCardView cardView;
  private CardViewBinder cardBinder;

  private AppCardModel appCardModel;
  /**
   * Holds the package, intent info and prompt texts used by the prompt and by logIntentEvent. It
   * stays null when the arguments hold no SearchItem.
   */
  SearchItem searchModel;
  /**
   * Caller-supplied title from key_title. It is the first format argument of the default prompt
   * messages and the title logged by logIntentEvent. showUpgradeOrInstallPrompt has a local
   * variable with the same name, which is why that method writes this.title.
   */
  String title;
  /**
   * Selects the branch in loadCampaignUrl. It is false when the key is absent, because
   * Bundle.getBoolean defaults to false.
   */
  private boolean isCampaign;

  @Override
  protected final int getLayoutId() {
    return R.layout.p4_in_app_campaign;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments every field keeps its default: appCardModel, searchModel and title stay
    // null and isCampaign stays false.
    if (getArguments() == null) {
      return;
    }
    // instanceof also rejects null, so a missing or differently typed entry leaves the field null
    // instead of throwing ClassCastException.
    Serializable serializable = getArguments().getSerializable("key_app_card_model");
    if (serializable instanceof AppCardModel) {
      appCardModel = (AppCardModel) serializable;
    }
    serializable = getArguments().getSerializable("key_in_app_search_model");
    if (serializable instanceof SearchItem) {
      searchModel = (SearchItem) serializable;
    }
    title = getArguments().getString("key_title");
    isCampaign = getArguments().getBoolean("key_is_campaign");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    PhoenixApplication.getLogger();
    ContentCardView view = cardView;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // This runs after onCreate, so appCardModel has already been read when it is bound below. The
    // layout from getLayoutId must contain a ContentCardView with the id app_layout.
    cardView = (ContentCardView) view.findViewById(R.id.app_layout);
    cardView.setBackgroundResource(R.color.transparent);
    cardBinder = new CardViewBinder();
    cardBinder.bind(cardView, appCardModel);
    return view;
  }

  @Override
  protected final void loadCampaignUrl() {
    if (isCampaign) {
      StringBuilder params = new StringBuilder("ias");
      params.append("webview");
      params.append("?url=").append(campaignUrl);
      PhoenixApplication.getLogger();
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
      params.toString();
      BasicNameValuePair[] pairs = new BasicNameValuePair[0];
    } else {
      PhoenixApplication.getLogger();
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
      BasicNameValuePair[] pairs = new BasicNameValuePair[1];
      pairs[0] = new BasicNameValuePair("url", campaignUrl);
    }
  }

  /**
   * Show upgrade or install prompt.
   * 
   * @return whether the prompt has been shown
   */
  public final boolean showUpgradeOrInstallPrompt() {
    AppButtonModel appInfo = appCardModel.getAppModel();
    // If either model is missing there is nothing to prompt about, so no dialog is shown and
    // nothing is counted.
    if (null == searchModel || null == appInfo) {
      return false;
    }
    String packageName = searchModel.getPackage();
    // already showed dialog for this searchItem, just exit
    if (InAppSearchManager.getInstance().hasSearchCount(packageName)) {
      finishActivity();
      return false;
    }

    String trigger = null;
    IntentInfo intentInfo = searchModel.getIntentInfo();
    String title = null;
    String message = null;
    String positiveText = null;
    // An installed app gets the upgrade prompt only when no local info exists or its version code
    // is below intentInfo.minVersion. For example, installed version 40 with minVersion 52
    // prompts, while version 52 returns false with no dialog.
    if (AppManager.getInstance().isInstalled(packageName)) {
      LocalAppInfo local = AppManager.getInstance().getLocalAppInfo(packageName);
      if (local == null || local.getVersionCode() < intentInfo.minVersion) {
        trigger = "upgrade";
        // A prompt supplied with the search item overrides the string resources. Otherwise the
        // default message is formatted with this fragment's title and then the app's title.
        if (null != searchModel.getPrompt()) {
          title = searchModel.getPrompt().upgradeTitle;
          message = searchModel.getPrompt().upgradeMsg;
        } else {
          title = getString(R.string.upgrade_promotion);
          message = String.format(getString(R.string.upgrade_promotion_tips), this.title, appInfo.getTitle());
        }
        positiveText = getString(R.string.dialog_button_update_conn_apk);
      } else {
        return false;
      }
    } else {
      trigger = "download";
      if (null != searchModel.getPrompt()) {
        title = searchModel.getPrompt().installTitle;
        message = searchModel.getPrompt().installMsg;
      } else {
        title = getString(R.string.install_promotion);
        message = String.format(getString(R.string.install_promotion_tips), this.title, appInfo.getTitle());
      }
      positiveText = getString(R.string.install_dialog_download_and_install);
    }
    final FragmentActivity activity = getActivity();
    final String fTrigger = trigger;
    AlertDialog2 alertDialog2 =
        new AlertDialog2.Builder(activity).setTitle(TextUtil.fromHtml(title))
            .setMessage(TextUtil.fromHtml(message))
            .setNegativeButton(R.string.remind_later, new RemindLaterListener(this))
            .setPositiveButton(positiveText, new PromptActionListener(this, fTrigger, activity, appInfo))
            .setOnCancelListener(new PromptCancelListener(this)).create();
    PhoenixApplication.getLogger();
    alertDialog2.getContentView();
    String pageUri = PhoenixApplication.getLegacyLogger().getCurrentPage().uri;
    alertDialog2.getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
    alertDialog2.getContentView();
    LogModule module = LogModule.DIALOG;
    // The dialog is shown first. Then the display event is logged with the chosen trigger and the
    // package's count is incremented, which is what the hasSearchCount check reads on later calls.
    alertDialog2.show();
    SearchLogger.logPromptEvent("display", trigger, searchModel.getPackage(), searchModel.getIntentInfo().intent,
        "html5_exit");
    InAppSearchManager.getInstance().incrementCount(packageName);
    return true;
  }

  /**
   * Guards against a detached fragment, where the activity is null, and against finishing an
   * activity that is already finishing.
   */
  final void finishActivity() {
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }

  /**
   * Passes the app's download info to DownloadHelper's pre-download check. The callback keeps the
   * fragment, model and context for when the check reports back.
   */
  static void downloadApp(InAppCampaignFragment fragment, Context context, AppButtonModel appModel) {
    DownloadHelper.checkBeforeDownload(appModel.getDownloadInfo(),
        new DownloadCheckCallback(fragment, appModel, context));
  }

  /**
   * Reads searchModel and title from the given fragment. searchModel must be non-null and carry
   * app lite info and intent info, but title may be null.
   */
  static void logIntentEvent(InAppCampaignFragment fragment, OpenTypePackage.OpenType openType,
      ConsumptionEvent.Type eventType) {
    SearchItem item = fragment.searchModel;
    SearchLogger.logConsumption(item.getPackage(), item.getAppLiteInfo().getAppLiteTitle(), fragment.title,
        item.getIntentInfo().intent, openType, null, eventType);
  }
}
