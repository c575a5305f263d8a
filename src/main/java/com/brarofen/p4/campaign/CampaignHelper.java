package com.brarofen.p4.campaign;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;

/**
 * What the store's web pages ask of the program through its JavaScript plug-ins: downloads and
 * installs, opening apps and pages, sharing and messages. Tickets and bookings are paid for
 * through a payment service this program does not have: they are refused as unpaid.
 */
public final class CampaignHelper
{
  private CampaignHelper()
  {
  }

  public static void buyTicket(String ticketId)
  {
    toast(PhoenixApplication.getAppContext(), PhoenixApplication.getAppContext().getString(R.string.campaign_payment_unavailable));
  }

  public static void confirmBook(String raw, int price)
  {
    toast(PhoenixApplication.getAppContext(), PhoenixApplication.getAppContext().getString(R.string.campaign_payment_unavailable));
  }

  /**
   * Puts the coupon code on the clipboard, so it can be pasted where it applies.
   */
  public static void applyCoupon(String coupon)
  {
    if (!TextUtils.isEmpty(coupon))
    {
      ClipboardManager clipboard = (ClipboardManager) PhoenixApplication.getAppContext()
          .getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText("coupon", coupon));
    }
  }

  public static void download(String url, String title, int eventProvider, boolean displayNotification)
  {
    download(url, title, (String) null, displayNotification);
  }

  public static void download(String url, String title, int checkExisting)
  {
    download(url, title, (String) null, true);
  }

  public static void download(String url, String title, String referer, boolean displayNotification)
  {
    DownloadRequest.DownloadRequestBuilder builder = DownloadRequest.newBuilder();
    builder.setUrl(url).setName(title).setContentType(DownloadInfo.ContentType.UNKNOWN)
        .setShowNotification(displayNotification);
    if (referer != null)
    {
      builder.setReferer(referer);
    }
    DownloadManager.getInstance().startDownload(builder.build());
  }

  /**
   * Downloads an app's package to install it; with checkExisting set, an app already installed
   * is opened instead.
   */
  public static void install(Context context, String url, String packageName, String md5, String title,
      int checkExisting)
  {
    if (checkExisting != 0 && AppManager.getInstance().isInstalled(packageName))
    {
      openApp(packageName);
      return;
    }
    DownloadRequest.VersionedRequestBuilder builder = DownloadRequest.newVersionedBuilder();
    builder.setUrl(url).setContentType(DownloadInfo.ContentType.APP).setPackageName(packageName)
        .setIdentity(packageName).setName(title);
    if (!TextUtils.isEmpty(md5))
    {
      builder.setVerify(DownloadRequest.VerifyType.MD5, md5);
    }
    DownloadManager.getInstance().startDownload(builder.build());
  }

  /**
   * Opens the app's detail page, which downloads it at once.
   */
  public static void installByPackage(Context context, String packageName)
  {
    AppDetailPageParams params = new AppDetailPageParams(packageName);
    params.autoDownload = true;
    params.skipAward = true;
    SearchLauncher.launch(context, params, null);
  }

  public static void installInMarket(Context context, String packageName)
  {
    openUri(context, "market://details?id=" + packageName);
  }

  public static int getAppVersionCode(String packageName)
  {
    LocalAppInfo app = AppManager.getInstance().getLocalAppInfo(packageName);
    return app == null ? 0 : app.getVersionCode();
  }

  public static String getAppVersionName(String packageName)
  {
    LocalAppInfo app = AppManager.getInstance().getLocalAppInfo(packageName);
    return app == null ? null : app.getVersionName();
  }

  public static boolean openApp(String packageName)
  {
    Context context = PhoenixApplication.getAppContext();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null)
    {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }

  public static void openAppDetail(Context context, String packageName)
  {
    SearchLauncher.launch(context, new AppDetailPageParams(packageName), null);
  }

  public static void openAppDetailWithoutAward(Context context, String packageName)
  {
    AppDetailPageParams params = new AppDetailPageParams(packageName);
    params.skipAward = true;
    SearchLauncher.launch(context, params, null);
  }

  public static void openInBrowser(Context context, String url)
  {
    openUri(context, url);
  }

  public static void openUserDetail(Context context, String userId)
  {
    openUri(context, "wdj://detail/person/" + userId);
  }

  public static void openVideoDetail(Context context, long cardId, String videoUrl, String imageUrl, String packageName)
  {
    openUri(context, "wdj://detail/video/" + cardId);
  }

  public static void playVideo(Context context, long cardId, long seekTime)
  {
    openUri(context, "wdj://detail/video/" + cardId + "?seek=" + seekTime);
  }

  public static void setTitle(Context context, CharSequence title)
  {
    if (context instanceof Activity)
    {
      ((Activity) context).setTitle(title);
    }
  }

  public static void share(Context context, String title, String content)
  {
    shareTo(context, title, null, content, null, null);
  }

  /**
   * Shares text (with the deep link, when given) through the apps that take it, or through the
   * one app named.
   */
  public static void shareTo(Context context, String title, String deeplink, String msg, String imgUrl,
      String specPackage)
  {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, title);
    send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(deeplink) ? msg : msg + " " + deeplink);
    Intent intent = send;
    if (!TextUtils.isEmpty(specPackage))
    {
      send.setPackage(specPackage);
    }
    else
    {
      intent = Intent.createChooser(send, title);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try
    {
      context.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // the app named is not installed: nothing to share with
    }
  }

  public static void toast(Context context, String message)
  {
    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  private static void openUri(Context context, String uri)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try
    {
      context.startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      // no app takes the link
    }
  }
}
