/*
 * Shows a popup over a blank activity that lists an app's leftover garbage, split into APK and
 * residual entries, with a subtitle giving their total size. Both onCreate and onNewIntent pass
 * the intent to handleIntent. handleIntent reads the extras, adds up the sizes, picks the
 * installed or uninstalled subtitle, and fills the popup through buildAdapter. The popup and its
 * inflated view are built on the first intent and reused for later ones.
 */
package com.brarofen.p4.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.clean.adapter.GarbageCardAdapter;
import com.brarofen.p4.clean.card.model.GarbageCardModel;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.detail.view.CleanNotifyPopupView;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.SpannableUtil;
import com.brarofen.p4.view.CommonPopupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CleanNotifyTransparentActivity extends Activity
{
  /**
   * Holds the last "is_install" extra, which defaults to true; a change in this value on a later
   * intent clears the accumulated garbageList.
   */
  private boolean installed;
  private LocalAppInfo appInfo;
  /**
   * Collects garbage across intents and is used only to add up the subtitle total; it is cleared
   * only when the install state changes.
   */
  private List<Garbage> garbageList = new ArrayList<Garbage>();
  /**
   * Each list is replaced only when its extra is a List, so a missing extra leaves the value from
   * an earlier intent in place.
   */
  private List<Garbage> apkGarbageList;
  private List<Garbage> residualGarbageList;
  private CharSequence subtitle;
  private CommonPopupView popupView;
  CleanNotifyPopupView notifyPopupView;
  GarbageCardAdapter adapter;
  private List<GarbageCardModel> cardItems = new ArrayList<GarbageCardModel>();

  /**
   * Rebuilds the adapter from the current lists. cardItems is cleared first, so each call starts
   * from an empty card list.
   */
  private ItemAdapter buildAdapter()
  {
    if (adapter == null)
    {
      adapter = new GarbageCardAdapter();
    }
    cardItems.clear();
    if (apkGarbageList != null)
    {
      for (Garbage garbage : apkGarbageList) {
        // appInfo must be non-null whenever either list has items, since its title is read for
        // each card; true marks APK entries and false marks residual ones.
        cardItems.add(new GarbageCardModel(garbage, appInfo.getTitle(), garbage.getGarbageSize(), true));
      }
    }
    if ((residualGarbageList != null) && (!residualGarbageList.isEmpty())) 
    {
      for (Garbage garbage : residualGarbageList) {
        cardItems.add(new GarbageCardModel(garbage, appInfo.getTitle(), garbage.getGarbageSize(), false));
      }
    }
    adapter.setData(cardItems);
    return adapter;
  }

  private void handleIntent(Intent intent, boolean notifyChange)
  {
    if (intent == null) {
      return;
    }
    appInfo = ((LocalAppInfo)intent.getSerializableExtra("app_info"));
    boolean bool = intent.getBooleanExtra("is_install", true);
    // onCreate passes false, so the first intent never clears the list.
    if ((notifyChange) && (installed != bool))
    {
      garbageList.clear();
    }
    installed = bool;
    Serializable gs = intent.getSerializableExtra("apk_garbage_list");
    if ((gs instanceof List)) {
      apkGarbageList = ((List)gs);
      garbageList.addAll(apkGarbageList);
    }
    gs = intent.getSerializableExtra("residual_garbage_list");
    if ((gs instanceof List)) {
      residualGarbageList = ((List)gs);
      garbageList.addAll(residualGarbageList);
    }
    // Example: APK sizes 100 and 200 plus a residual size of 50 give len 350. If the state is
    // unchanged, items from earlier intents are still in garbageList and are added in again.
    long len = 0;
    for (Garbage g : garbageList) {
      len += g.getGarbageSize();
    }
    if (installed)
    {
      subtitle = SpannableUtil.formatWithColor(getString(R.string.clean_app_installed_popup_subtitle), R.color.safe_color_normal, new Object[] { TextUtil.formatSizeInfo(len) });

      PhoenixApplication.getLogger();
      getWindow().getDecorView();
      (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.TYPE.getKey(), "installed");
    }
    else
    {
      subtitle = SpannableUtil.formatWithColor(getString(R.string.clean_app_uninstalled_popup_subtitle), R.color.safe_color_normal, new Object[] { TextUtil.formatSizeInfo(len) });

      PhoenixApplication.getLogger();
      getWindow().getDecorView();
      (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.TYPE.getKey(), "uninstalled");
    }

    PhoenixApplication.getLogger();

    // Created once per activity; later intents only replace the subtitle, adapter, buttons and
    // listeners on the same views.
    if (popupView == null)
    {
      popupView = CommonPopupView.create(this);
      popupView.setCancelable(true);
      notifyPopupView = CleanNotifyPopupView.inflate(popupView);
    }
    notifyPopupView.getSubTitle().setText(subtitle);
    notifyPopupView.getListView().setAdapter(buildAdapter());
    // Both button listeners get this activity, so they can act on it when pressed.
    notifyPopupView.getPositiveButton().setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.clean_residual_confirm, new PopupConfirmListener(this)));
    notifyPopupView.getNegativeButton().setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.clean_app_installed_popup_negative_button, new PopupCancelListener(this)));
    popupView.setContent(notifyPopupView);
    popupView.setOnDismissListener(new PopupDismissListener(this));
    // Skips show() when the popup is already visible, so a new intent updates it in place.
    if (!popupView.isShown()) {
      popupView.show();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The content is an empty View; everything the user sees is the popup.
    setContentView(new View(this));
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.TRASH_CLEAN, LogPageUriSegment.POPUP);

    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.CLEAN;
    handleIntent(getIntent(), false);
  }

  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent, true);
  }
 
}
