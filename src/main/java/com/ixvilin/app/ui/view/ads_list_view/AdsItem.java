/*
 * Holds one row of the ads list and carries out its click. The adapter reads the display fields,
 * while performAction picks a handler from action. Each handler either starts a download through
 * AppDownloadService or opens a screen in the hosting CleanActivity, then reports a ClickEvent
 * tagged with the card id the adapter built. A handler returns false when it cannot act, and
 * performAction hands that back to the click listener.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Intent;
import android.view.View;

import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.R;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.accessibility.hibernation.activity.BoosterHomeActivity;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class AdsItem {
  /**
   * Together with type, this decides the adapter view type and forms the card id, e.g. APP plus
   * STYLE_TINY gives "APP_STYLE_TINY"; both must be non-null because the adapter calls name() on
   * them.
   */
  public AdStyle style;
  public AdType type;

  // 推广
  public int imageResId;
  public int backgroundColor;
  public AdItem appInfo;  // AdType.APP
  /**
   * A null action makes performAction do nothing and makes a PROMOTION row render as a plain text
   * row (view type 4) instead of a clickable banner.
   */
  public AdAction action;
  public CharSequence description;
  public int iconResId;

  /**
   * Returns false with no side effects when appInfo is null. Otherwise it copies the app's size,
   * URL, md5, package, icon and title into a DownloadInfo, hands it to AppDownloadService under
   * the "task" extra, and logs a DOWNLOAD click keyed by package name.
   */
  private boolean startDownload(View view, String cardId) {
    if (appInfo == null) {
      return false;
    }

    DownloadInfo downloadInfo = new DownloadInfo();
    downloadInfo.fileSize = appInfo.size;
    downloadInfo.downloadUrl = appInfo.downloadUrl;
    downloadInfo.md5 = appInfo.md5;
    downloadInfo.packageName = appInfo.packageName;
    downloadInfo.iconUrl = appInfo.iconUrl;
    downloadInfo.name = appInfo.title;

    Intent intent = new Intent();
    intent.setClass(IxviLinApplication.getInstance(), AppDownloadService.class);
    intent.setAction("app.download.download");
    intent.putExtra("task", downloadInfo);
    IxviLinApplication.getInstance().startService(intent);

    ClickEvent clickEvent = new ClickEvent();
    clickEvent.setContentIdentity(appInfo.packageName);
    clickEvent.setTitle(appInfo.title);
    clickEvent.setSubType(cardId);
    clickEvent.setAction(ViewLogPackage.Action.DOWNLOAD);
    clickEvent.setName(appInfo.packageName);
    clickEvent.setElement(ViewLogPackage.Element.BUTTON);
    clickEvent.report();

    return true;
  }

  private boolean openDeepClean(View view, String cardId) {
    // The view must sit inside a CleanActivity; any other context makes this cast throw
    // ClassCastException.
    CleanActivity context = (CleanActivity) view.getContext();
    if (context == null) {
      return false;
    }

    context.switchToDeepClean(view);

    ClickEvent clickEvent = new ClickEvent();
    clickEvent.setAction(ViewLogPackage.Action.REDIRECT);
    clickEvent.setElement(ViewLogPackage.Element.BUTTON);
    clickEvent.setSubType(cardId);
    clickEvent.setName("CLEAN_DEEP");
    clickEvent.report();

    return true;
  }

    /**
     * Shows the notification settings page inside CleanActivity and logs a REDIRECT click named
     * NOTIFICATION_PROMOTE.
     */
    public boolean openNotification(View view, String cardId) {
        CleanActivity context = (CleanActivity) view.getContext();
        if (context == null) {
            return false;
        }

        context.showPage(R.layout.common_setting_notification_2017, null);

        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setAction(ViewLogPackage.Action.REDIRECT);
        clickEvent.setElement(ViewLogPackage.Element.BUTTON);
        clickEvent.setSubType(cardId);
        clickEvent.setName("NOTIFICATION_PROMOTE");
        clickEvent.report();

        return true;
    }

    /**
     * Starts BoosterHomeActivity from the hosting CleanActivity, then logs a REDIRECT click named
     * HIBERNATE.
     */
    private boolean openHibernate(View view, String cardId) {
        CleanActivity context = (CleanActivity) view.getContext();
        if (context == null) {
            return false;
        }

        context.startActivity(new Intent(context, BoosterHomeActivity.class));

        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setAction(ViewLogPackage.Action.REDIRECT);
        clickEvent.setElement(ViewLogPackage.Element.BUTTON);
        clickEvent.setSubType(cardId);
        clickEvent.setName("HIBERNATE");
        clickEvent.report();
        return true;
    }

  /**
   * Returns false when action is null; otherwise it returns whatever the matching handler
   * returned. cardId is only passed through to the click log.
   */
  public boolean performAction(View view, String cardId) {
    boolean performed = false;

    if (action == null) {
      return performed;
    }

    switch (action) {
      case DEEP_CLEAN: {
        performed = openDeepClean(view, cardId);
        break;
      }
      case DOWNLOAD: {
        performed = startDownload(view, cardId);
        break;
      }
      case NOTIFICATION: {
          performed = openNotification(view, cardId);
          break;
      }
      case HIBERNATE: {
          performed = openHibernate(view, cardId);
      }
    }

    return performed;
  }
}
