package com.brarofen.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.entities.app.IBannerInfo;

/**
 * Starting and checking activities. The store's screens are named by class name, so these helpers
 * don't tie the libraries to the store's classes.
 */
public final class ActivityUtils {

  private static final String EXTRA_TITLE = "ixvilin.intent.extra.TITLE";
  private static final String APP_DETAIL_URI = "wdj://detail/app/";
  private static final String SPECIAL_URI = "wdj://special/app/";
  private static final String TAG_APP_LIST = "com.brarofen.p4.app.activity.TagAppListActivity";
  private static final String CAMPAIGN = "com.brarofen.p4.campaign.CampaignActivity";
  private static final String WECHAT_FOLLOWING =
      "com.brarofen.p4.settings.FollowUsTipsTransparentActivity";

  private ActivityUtils() {}

  /** True while the activity is there and neither finishing nor destroyed. */
  public static boolean isAlive(Activity activity) {
    return activity != null && !activity.isFinishing() && !activity.isDestroyed();
  }

  public static boolean isActivityAlive(Activity activity) {
    return isAlive(activity);
  }

  public static boolean isActivityValid(Activity activity) {
    return isAlive(activity);
  }

  /**
   * Prepares the launch intent of an activity before it reads its extras: the extras are read with
   * the app's class loader, so the store's own Serializable and Parcelable extras come through.
   */
  public static Bundle handleIntent(Activity activity, Intent intent) {
    if (intent == null) {
      return null;
    }
    intent.setExtrasClassLoader(activity.getClassLoader());
    return intent.getExtras();
  }

  public static Bundle initFromIntent(Activity activity, Intent intent) {
    return handleIntent(activity, intent);
  }

  public static Bundle processIntent(Activity activity, Intent intent) {
    return handleIntent(activity, intent);
  }

  public static Bundle handleLaunchIntent(Activity activity, Intent intent) {
    return handleIntent(activity, intent);
  }

  /** A new intent carrying the screen's title and the given extras. */
  public static Intent createIntent(Context context, String title, Bundle extras) {
    Intent intent = new Intent();
    if (extras != null) {
      intent.putExtras(extras);
    }
    if (!TextUtils.isEmpty(title)) {
      intent.putExtra(EXTRA_TITLE, title);
    }
    return intent;
  }

  public static boolean isIntentAvailable(Context context, Intent intent) {
    return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
  }

  /** Starts the activity; from a context that is no activity, in a new task. */
  public static boolean startIntent(Context context, Intent intent) {
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
    return true;
  }

  /** Like startIntent; false instead of a crash when nothing handles the intent. */
  public static boolean safeStartActivity(Context context, Intent intent) {
    try {
      return startIntent(context, intent);
    } catch (ActivityNotFoundException e) {
      return false;
    } catch (SecurityException e) {
      return false;
    }
  }

  public static boolean openAppDetail(Context context, String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_DETAIL_URI + packageName));
    intent.setPackage(context.getPackageName());
    intent.putExtra("packageName", packageName);
    return safeStartActivity(context, intent);
  }

  public static boolean openTagAppList(Context context, String tag) {
    Intent intent = new Intent().setClassName(context, TAG_APP_LIST);
    intent.putExtra("ixvilin.intent.extra.TAG_NAME", tag);
    return safeStartActivity(context, intent);
  }

  /** A web page in the store's campaign web view. */
  public static boolean openCampaign(Context context, String url, String title) {
    Intent intent = new Intent().setClassName(context, CAMPAIGN);
    intent.putExtra("ixvilin.intent.extra.ACTION", "ixvilin.intent.action.CAMPAIGN_WEBVIEW");
    intent.putExtra("ixvilin.intent.extra.URL", url);
    intent.putExtra(EXTRA_TITLE, title);
    return safeStartActivity(context, intent);
  }

  /** A banner opens its app, else its special list, else its web page. */
  public static boolean openBanner(Context context, IBannerInfo banner) {
    if (banner == null) {
      return false;
    }
    if (banner.getApp() != null && !TextUtils.isEmpty(banner.getApp().getPackageName())) {
      return openAppDetail(context, banner.getApp().getPackageName());
    }
    if (!TextUtils.isEmpty(banner.getAppSpecialAlias())) {
      Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse(SPECIAL_URI + Uri.encode(banner.getAppSpecialAlias())));
      intent.setPackage(context.getPackageName());
      intent.putExtra(EXTRA_TITLE, banner.getTitle());
      return safeStartActivity(context, intent);
    }
    if (!TextUtils.isEmpty(banner.getUrl())) {
      return openCampaign(context, banner.getUrl(), banner.getTitle());
    }
    return false;
  }

  public static boolean showWechatFollowing(Context context) {
    return safeStartActivity(context, new Intent().setClassName(context, WECHAT_FOLLOWING));
  }
}
