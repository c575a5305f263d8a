/*
 * Holds a downloadable APK's identity, version, size, URLs and install-count text, and adapts it
 * to IAppLiteInfo. Some interface getters read fields: download URL, icon, MD5, package name,
 * title, size, version code and name, and detail URL. The rest return fixed defaults of null, 0 or
 * false, and true for the compatibility and real-app checks. Plain getters expose several of the
 * same fields under their own names.
 */
package com.brarofen.xibaibai.model.http;

import android.content.Context;

import com.brarofen.entities.app.ApkObbInfo;
import com.brarofen.entities.app.ExtensionPack;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.entities.app.ITag;
import com.brarofen.entities.app.UseInfo;
import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.io.Serializable;
import java.util.List;

public class CandidateApk implements IAppLiteInfo, Serializable {

  private int backgroundMobileDay;
  /**
   * Size in bytes as a long; getAppLiteSize narrows it to int for the interface.
   */
  private long bytes;
  /**
   * Three URL fields share one declaration; downloadUrl and iconUrl back both interface getters
   * and plain getters.
   */
  private String detailUrl, downloadUrl, iconUrl;
  private String installedCountStr;
  private String md5;
  private String packageName;
  private String title;

  private int versionCode;
  private String versionName;

  /**
   * Returns null rather than an empty list, so callers iterating it must check for null first. The
   * same holds for extension packs, tags, rec-reason labels and incompatible-detail lists.
   */
  @Override
  public List<ApkObbInfo> getApkObbs() {
    return null;
  }

  /**
   * Every gift-related getter in this group returns null strings or zero ids and timestamps, so no
   * gift data is ever reported for these entries.
   */
  @Override
  public String getAppGiftCdKey() {
    return null;
  }

  @Override
  public String getAppGiftCdKeyId() {
    return null;
  }

  @Override
  public String getAppGiftContent() {
    return null;
  }

  @Override
  public String getAppGiftDirections() {
    return null;
  }

  @Override
  public long getAppGiftEndDateStamp() {
    return 0;
  }

  @Override
  public String getAppGiftExchangeDateRange() {
    return null;
  }

  @Override
  public long getAppGiftId() {
    return 0;
  }

  @Override
  public String getAppGiftProvideType() {
    return null;
  }

  @Override
  public String getAppGiftSubject() {
    return null;
  }

  @Override
  public String getAppGiftType() {
    return null;
  }

  @Override
  public StartFeedActionInfo getAppLiteAction() {
    return null;
  }
  
  @Override
  public boolean getAppLiteAd() {
    return false;
  }

  @Override
  public int getAppLiteAdType() {
    return 0;
  }
  
  @Override
  public String getAppLiteAwardBlogTitle() {
    return null;
  }
  
  @Override
  public String getAppLiteBanner() {
    return null;
  }
  
  @Override
  public String getAppLiteCateAlias() {
    return null;
  }
  
  @Override
  public String getAppLiteCateName() {
    return null;
  }
  
  @Override
  public String getAppLiteChangelog() {
    return null;
  }

  /**
   * Reports compatible unconditionally, which stays consistent with getAppLiteIncompatibleDetail
   * returning null.
   */
  @Override
  public boolean getAppLiteCompatible() {
    return true;
  }
  
  @Override
  public String getAppLiteDescription() {
    return null;
  }

  @Override
  public String getAppLiteDetailParam() {
    return null;
  }
  
  @Override
  public String getAppLiteDisplayStatUrl() {
    return null;
  }
  
  @Override
  public String getAppLiteDownloadCountStr() {
    return null;
  }

  /**
   * Reads the same field as getDownloadUrl, so both names always return the same value.
   */
  @Override
  public String getAppLiteDownloadUrl() {
    return downloadUrl;
  }

  @Override
  public String getAppLiteEditorComment() {
    return null;
  }
  
  @Override
  public long getAppLiteEditorDate() {
    return 0;
  }

  @Override
  public boolean getAppLiteExclusiveBadge() {
    return false;
  }
  
  @Override
  public String getAppLiteGiftTitle() {
    return null;
  }
  
  @Override
  public String getAppLiteIcon() {
    return iconUrl;
  }

  @Override
  public List<String> getAppLiteIncompatibleDetail() {
    return null;
  }

  @Override
  public boolean getAppLiteIsAward() {
    return false;
  }

  /**
   * Always true, unlike most boolean flags here, which return false.
   */
  @Override
  public boolean getAppLiteIsRealApp() {
    return true;
  }

  @Override
  public boolean getAppLiteIsSuperior() {
    return false;
  }

  @Override
  public int getAppLiteLikesRate() {
    return 0;
  }
  
  @Override
  public String getAppLiteMd5() {
    return md5;
  }
  
  @Override
  public String getAppLitePackageName() {
    return packageName;
  }

  @Override
  public String getAppLitePaidStatus() {
    return null;
  }
  
  @Override
  public String getAppLitePinyin() {
    return null;
  }

  @Override
  public String getAppLiteRecReasonContent() {
    return null;
  }

  @Override
  public List<String> getAppLiteRecReasonLabel() {
    return null;
  }

  @Override
  public int getAppLiteRecReasonType() {
    return 0;
  }

  /**
   * The cast narrows the long byte count; values up to Integer.MAX_VALUE (2147483647) pass through
   * unchanged, for example 52428800 bytes reports 52428800.
   */
  @Override
  public int getAppLiteSize() {
    return (int) bytes;
  }
  
  @Override
  public String getAppLiteTitle() {
    return title;
  }

  @Override
  public String getAppLiteVerified() {
    return null;
  }
  
  /**
   * Version code and name are served by both these interface getters and the plain getters below,
   * from the same fields.
   */
  @Override
  public int getAppLiteVersionCode() {
    return versionCode;
  }
  
  @Override
  public String getAppLiteVersionName() {
    return versionName;
  }

  @Override
  public String getAppLiteWeeklyDownloadCountStr() {
    return null;
  }

  @Override
  public String getAppType() {
    return null;
  }
  
  @Override
  public String getAvailableInfo() {
    return null;
  }

  public int getBackgroundMobileDay() {
    return backgroundMobileDay;
  }
  
  public long getBytes() {
    return bytes;
  }

  @Override
  public long getCreation() {
    return 0;
  }

  /**
   * Returns the stored detail URL; unlike the download URL, it has no getAppLite variant.
   */
  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  /**
   * Ignores the context and returns null, so no recommendation reason text exists for these
   * entries.
   */
  @Override
  public String getDisplayRecReason(Context context) {
    return null;
  }


  public String getDownloadUrl() {
    return downloadUrl;
  }

  @Override
  public List<ExtensionPack> getExtensionPacks() {
    return null;
  }

  @Override
  public String getFeedDetail() {
    return null;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  /**
   * Install-count text is exposed only through this plain getter; getAppLiteDownloadCountStr still
   * returns null.
   */
  public String getInstalledCountStr() {
    return installedCountStr;
  }

  public String getMd5() {
    return md5;
  }

  public String getPackageName() {
    return packageName;
  }

  @Override
  public long getPublishDate() {
    return 0;
  }

  @Override
  public String getTagline() {
    return null;
  }

  @Override
  public List<? extends ITag> getTags() {
    return null;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public UseInfo getUseInfo() {
    return null;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }
  
  /**
   * Both flags are fixed at false, so entries are never marked free-traffic or trusted.
   */
  @Override
  public boolean isFreeTraffic() {
    return false;
  }
  
  @Override
  public boolean isTrusted() {
    return false;
  }
  
  public void setBackgroundMobileDay(int backgroundMobileDay) {
    this.backgroundMobileDay = backgroundMobileDay;
  }

  /**
   * Setting bytes also changes what getAppLiteSize returns, since that value derives from this
   * field.
   */
  public void setBytes(long bytes) {
    this.bytes = bytes;
  }

  public void setDetailUrl(String detailUrl) {
    this.detailUrl = detailUrl;
  }


  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setInstalledCountStr(String installedCountStr) {
    this.installedCountStr = installedCountStr;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  /**
   * packageName backs both getPackageName and getAppLitePackageName.
   */
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public void setUpgradeUrl(String upgradeUrl) {
    
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
