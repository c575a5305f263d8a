package com.brarofen.entities.app;

import android.content.Context;

import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.util.List;

/**
 * Read side of one app as the store's lists and cards show it: identity, the first apk's version,
 * size and download link, statistics, award, recommendation reason, gift and extension data.
 */
public interface IAppLiteInfo {

  /**
   * What getAppType names: an ordinary app or a game.
   */
  enum AppType {
    APP, GAME
  }

  List<? extends ITag> getTags();
  List<ApkObbInfo> getApkObbs();
  List<ExtensionPack> getExtensionPacks();
  List<String> getAppLiteIncompatibleDetail();
  List<String> getAppLiteRecReasonLabel();
  StartFeedActionInfo getAppLiteAction();
  String getAppGiftCdKey();
  String getAppGiftCdKeyId();
  String getAppGiftContent();
  String getAppGiftDirections();
  String getAppGiftExchangeDateRange();
  String getAppGiftProvideType();
  String getAppGiftSubject();
  String getAppGiftType();
  String getAppLiteAwardBlogTitle();
  String getAppLiteBanner();
  String getAppLiteCateAlias();
  String getAppLiteCateName();
  String getAppLiteChangelog();
  String getAppLiteDescription();
  String getAppLiteDetailParam();
  String getAppLiteDisplayStatUrl();
  String getAppLiteDownloadCountStr();
  String getAppLiteDownloadUrl();
  String getAppLiteEditorComment();
  String getAppLiteGiftTitle();
  String getAppLiteIcon();
  String getAppLiteMd5();
  String getAppLitePackageName();
  String getAppLitePaidStatus();
  String getAppLitePinyin();
  String getAppLiteRecReasonContent();
  String getAppLiteTitle();
  String getAppLiteVerified();
  String getAppLiteVersionName();
  String getAppLiteWeeklyDownloadCountStr();
  String getAppType();
  String getAvailableInfo();
  String getDetailUrl();
  String getDisplayRecReason(Context context);
  String getFeedDetail();
  String getTagline();
  UseInfo getUseInfo();
  boolean getAppLiteAd();
  boolean getAppLiteCompatible();
  boolean getAppLiteExclusiveBadge();
  boolean getAppLiteIsAward();
  boolean getAppLiteIsRealApp();
  boolean getAppLiteIsSuperior();
  boolean isFreeTraffic();
  boolean isTrusted();
  int getAppLiteAdType();
  int getAppLiteLikesRate();
  int getAppLiteRecReasonType();
  int getAppLiteSize();
  int getAppLiteVersionCode();
  long getAppGiftEndDateStamp();
  long getAppGiftId();
  long getAppLiteEditorDate();
  long getCreation();
  long getPublishDate();
  void setUpgradeUrl(String upgradeUrl);
}
