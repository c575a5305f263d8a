/*
 * Wraps an optional AppLiteInfo as one history entry and answers the IAppLiteInfo getters by
 * forwarding each one to it. When the wrapped app is null, each forwarding getter returns a fixed
 * default: null for objects, 0 for numbers, and false for flags, except compatibility, which is
 * true. Several getters return fixed defaults even when an app is present, among them changelog,
 * gift, recommendation-reason, tagline, OBB, action, use-info, extension-pack and date fields.
 * setUpgradeUrl is the one method that writes to the wrapped app.
 */
package com.brarofen.entities.app;

import android.content.Context;

import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.io.Serializable;
import java.util.List;

public class AppHistoryInfo implements IAppLiteInfo, Serializable {

  /**
   * Set only by the one-argument constructor and kept by reference. Every forwarding getter
   * null-checks it first.
   */
  private AppLiteInfo app = null;
  /**
   * Starts null. Within this class only getUserAppInfo reads it, and no method here assigns it.
   */
  private UserAppInfo userAppInfo = null;

  /**
   * Leaves app null, so every getter on an instance built this way returns its default.
   */
  public AppHistoryInfo() {
  }

  public AppHistoryInfo(AppLiteInfo app) {
    this.app = app;
  }

  /**
   * UserAppInfo is a non-static inner class, so each instance needs an enclosing AppHistoryInfo
   * and holds a reference to it. Serializing a UserAppInfo therefore also serializes that outer
   * object.
   */
  public class UserAppInfo implements Serializable {
    String packageName;
    /**
     * A Java long that defaults to 0 until setInstalledTime is called. No unit is fixed here.
     */
    long installedTime;

    public String getPackageName() {
      return packageName;
    }

    public void setPackageName(String packageName) {
      this.packageName = packageName;
    }

    public long getInstalledTime() {
      return installedTime;
    }

    public void setInstalledTime(long installedTime) {
      this.installedTime = installedTime;
    }
  }

  public AppLiteInfo getApp() {
    return this.app;
  }

  public UserAppInfo getUserAppInfo() {
    return userAppInfo;
  }

  @Override
  public String getAppLitePackageName() {
    // This is the null-guarded forwarding pattern the other getters repeat. With app present it
    // returns that app's package name, and with app null it returns null instead of throwing.
    return app != null ? app.getAppLitePackageName() : null;
  }

  @Override
  public String getAppLiteTitle() {
    return app != null ? app.getAppLiteTitle() : null;
  }

  @Override
  public String getAppLiteVersionName() {
    return app != null ? app.getAppLiteVersionName() : null;
  }

  @Override
  public int getAppLiteVersionCode() {
    // Numeric getters fall back to 0, so a missing app reads as version code 0.
    return app != null ? app.getAppLiteVersionCode() : 0;
  }

  @Override
  public int getAppLiteSize() {
    return app != null ? app.getAppLiteSize() : 0;
  }

  @Override
  public String getAppLiteVerified() {
    return app != null ? app.getAppLiteVerified() : null;
  }

  @Override
  public String getAppLiteIcon() {
    return app != null ? app.getAppLiteIcon() : null;
  }

  @Override
  public String getAppLiteWeeklyDownloadCountStr() {
    return app != null ? app.getAppLiteWeeklyDownloadCountStr() : null;
  }

  @Override
  public String getAppLiteDownloadCountStr() {
    return app != null ? app.getAppLiteDownloadCountStr() : null;
  }

  @Override
  public String getAppLiteDownloadUrl() {
    return app != null ? app.getAppLiteDownloadUrl() : null;
  }

  @Override
  public String getAppLiteMd5() {
    return app != null ? app.getAppLiteMd5() : null;
  }

  @Override
  public String getAppLiteChangelog() {
    // Returns null even when app is set, unlike the forwarding getters around it.
    return null;
  }

  @Override
  public boolean getAppLiteAd() {
    return app != null ? app.getAppLiteAd() : false;
  }

  @Override
  public int getAppLiteAdType() {
    return app != null ? app.getAppLiteAdType() : 0;
  }

  @Override
  public String getAppLiteDisplayStatUrl() {
    return app != null ? app.getAppLiteDisplayStatUrl() : null;
  }

  @Override
  public boolean getAppLiteIsAward() {
    return app != null ? app.getAppLiteIsAward() : false;
  }

  @Override
  public String getAppLiteAwardBlogTitle() {
    return app != null ? app.getAppLiteAwardBlogTitle() : null;
  }

  @Override
  public int getAppLiteLikesRate() {
    return app != null ? app.getAppLiteLikesRate() : 0;
  }

  @Override
  public boolean getAppLiteExclusiveBadge() {
    return app != null ? app.getAppLiteExclusiveBadge() : false;
  }

  @Override
  public List<? extends ITag> getTags() {
    // Without an app this returns null, not an empty list, so callers iterating the tags must
    // null-check.
    return app != null ? app.getTags() : null;
  }

  @Override
  public String getAppLiteCateName() {
    return app != null ? app.getAppLiteCateName() : null;
  }

  @Override
  public String getAppLiteCateAlias() {
    return app != null ? app.getAppLiteCateAlias() : null;
  }

  @Override
  public boolean getAppLiteIsSuperior() {
    return app != null ? app.getAppLiteIsSuperior() : false;
  }

  @Override
  public boolean getAppLiteIsRealApp() {
    return app != null ? app.getAppLiteIsRealApp() : false;
  }

  @Override
  public String getAppLiteGiftTitle() {
    // The gift title is never forwarded and is always null.
    return null;
  }

  @Override
  public String getAppLitePaidStatus() {
    return app != null ? app.getAppLitePaidStatus() : null;
  }

  @Override
  public String getAppLiteDescription() {
    return app != null ? app.getAppLiteDescription() : null;
  }

  @Override
  public String getAppLiteEditorComment() {
    return app != null ? app.getAppLiteEditorComment() : null;
  }

  @Override
  public long getAppLiteEditorDate() {
    return app != null ? app.getAppLiteEditorDate() : 0L;
  }

  @Override
  public boolean getAppLiteCompatible() {
    // The fallback here is true rather than false, so an entry with no app counts as compatible.
    return app != null ? app.getAppLiteCompatible() : true;
  }

  @Override
  public List<String> getAppLiteRecReasonLabel() {
    // The three recommendation-reason getters ignore app and return null, null and 0.
    return null;
  }

  @Override
  public String getAppLiteRecReasonContent() {
    return null;
  }

  @Override
  public int getAppLiteRecReasonType() {
    return 0;
  }

  @Override
  public String getAppLitePinyin() {
    return app != null ? app.getAppLitePinyin() : null;
  }

  @Override
  public List<String> getAppLiteIncompatibleDetail() {
    return app != null ? app.getAppLiteIncompatibleDetail() : null;
  }

  @Override
  public String getAppLiteBanner() {
    return app != null ? app.getAppLiteBanner() : null;
  }

  @Override
  public String getAppLiteDetailParam() {
    return app != null ? app.getAppLiteDetailParam() : null;
  }

  @Override
  public String getAppType() {
    return app != null ? app.getAppType() : null;
  }

  @Override
  public String getTagline() {
    return null;
  }

  @Override
  public String getDetailUrl() {
    return app != null ? app.getDetailUrl() : null;
  }

  @Override
  public List<ApkObbInfo> getApkObbs() {
    // There is no OBB data for a history entry, so this returns null rather than an empty list.
    return null;
  }

  @Override
  public StartFeedActionInfo getAppLiteAction() {
    // The start-feed action is always null, so callers get no action for this entry.
    return null;
  }

  @Override
  public boolean isFreeTraffic() {
    return app != null ? app.isFreeTraffic() : false;
  }

  @Override
  public boolean isTrusted() {
    return app != null ? app.isTrusted() : false;
  }

  /**
   * This gift getter and the ones below it, through getAppGiftType, return 0 or null whatever app
   * holds.
   */
  @Override
  public long getAppGiftId() {
    return 0;
  }

  @Override
  public String getAppGiftSubject() {
    return null;
  }

  @Override
  public String getAppGiftContent() {
    return null;
  }

  @Override
  public String getAppGiftProvideType() {
    return null;
  }

  @Override
  public String getAppGiftCdKeyId() {
    return null;
  }

  @Override
  public String getAppGiftCdKey() {
    return null;
  }

  @Override
  public String getAppGiftExchangeDateRange() {
    return null;
  }

  @Override
  public long getAppGiftEndDateStamp() {
    return 0;
  }

  @Override
  public String getAppGiftDirections() {
    return null;
  }

  @Override
  public String getAppGiftType() {
    return null;
  }

  @Override
  public String getFeedDetail() {
    // Feed detail, use info and extension packs are not forwarded and are always null.
    return null;
  }

  @Override
  public UseInfo getUseInfo() {
    return null;
  }

  @Override
  public List<ExtensionPack> getExtensionPacks() {
    return null;
  }

  @Override
  public long getCreation() {
    // The creation and publish dates below always read as 0, even when an app is wrapped.
    return 0;
  }

  @Override
  public String getAvailableInfo() {
    // Always null, whatever app holds.
    return null;
  }

  @Override
  public long getPublishDate() {
    return 0;
  }

  @Override
  public String getDisplayRecReason(Context context) {
    // Ignores context and always returns null.
    return null;
  }

  @Override
  public void setUpgradeUrl(String upgradeUrl) {
    // With app null, the URL is dropped, because this class has no field to keep it.
    if (app != null) {
      app.setUpgradeUrl(upgradeUrl);
    }
  }
}
