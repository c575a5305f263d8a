/*
 * Exposes app-management and page actions to JavaScript in a WebView through Android's
 * @JavascriptInterface bridge. Each exposed method except isInstalled first logs an analytics
 * event with the source "dora" and the fixed "sidebar" category. It then hands the call to a
 * CampaignHelper static method, or to AppManager for isInstalled. The Context given at
 * construction is the only state kept, and it is forwarded to the helpers that take one.
 */
package com.brarofen.p4.campaign;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

public class DoraemonPlugin implements JsPlugin {
  /**
   * Passed as the category argument of every analytics event sent here.
   */
  private final String category = "sidebar";
  /**
   * Held for the plugin's lifetime and passed to the install, market, app-detail, browser, title,
   * share and toast helpers.
   */
  private final Context context;

  public DoraemonPlugin(Context context) {
    this.context = context;
  }

  @JavascriptInterface
  public void download(final String url, final String title, final int checkExisting) {
    Map<String, String> extra = new HashMap<String, String>();
    // The key is the flag as text and the value is the URL, so checkExisting 1 gives the single
    // entry {"1": url}.
    extra.put(String.valueOf(checkExisting), url);
    Analytics.getInstance().onEvent("dora", category, "dora_download", extra);
    CampaignHelper.download(url, title, checkExisting);
  }

  @JavascriptInterface
  public int getAppVersionCode(String packageName) {
    Analytics.getInstance().onEvent("dora", category, "dora_get_app_versioncode");
    return CampaignHelper.getAppVersionCode(packageName);
  }

  @JavascriptInterface
  public String getAppVersionName(String packageName) {
    Analytics.getInstance().onEvent("dora", category, "dora_get_app_versionname");
    return CampaignHelper.getAppVersionName(packageName);
  }

  @JavascriptInterface
  public void install(String title, String url, String md5, String packageName,
      int checkExisting) {
    Map<String, String> extra = new HashMap<String, String>();
    // A single-entry map with the title as key and the URL as value.
    extra.put(title, url);
    Analytics.getInstance().onEvent("dora", category, "dora_install", extra);
    CampaignHelper.install(context, title, url, md5, packageName, checkExisting);
  }

  @JavascriptInterface
  public void installInMarket(String pkg) {
    Analytics.getInstance().onEvent("dora", category, "dora_install_in_market");
    CampaignHelper.installInMarket(context, pkg);
  }

  @JavascriptInterface
  public boolean isInstalled(String packageName) {
    // Logs no event, and the answer comes from AppManager rather than CampaignHelper.
    return AppManager.getInstance().isInstalled(packageName);
  }


  @JavascriptInterface
  public boolean openApp(String packageName) {
    Analytics.getInstance().onEvent("dora", category, "dora_open_app");
    return CampaignHelper.openApp(packageName);
  }

  @JavascriptInterface
  public void openAppDetail(String packageName) {
    Analytics.getInstance().onEvent("dora", category, "dora_open_app_detail");
    CampaignHelper.openAppDetail(context, packageName);
  }

  @JavascriptInterface
  public void openInBrowser(String url) {
    Analytics.getInstance().onEvent("dora", category, "dora_open_in_browser");
    CampaignHelper.openInBrowser(context, url);
  }

  @JavascriptInterface
  public void setTitle(String title) {
    Analytics.getInstance().onEvent("dora", category, "dora_set_title");
    CampaignHelper.setTitle(context, title);
  }

  @JavascriptInterface
  public void share(String title, String content) {
    Map<String, String> extra = new HashMap<String, String>();
    // Another single-entry map, with the title as key and the shared content as value.
    extra.put(title, content);
    Analytics.getInstance().onEvent("dora", category, "dora_share", extra);
    CampaignHelper.share(context, title, content);
  }

  @JavascriptInterface
  public void toast(String message) {
    Analytics.getInstance().onEvent("dora", category, "dora_toast");
    CampaignHelper.toast(context, message);
  }

}
