/*
 * Holds a locally built app summary as a plain mutable bean. Setters fill the fields one at a
 * time, and the IAppLiteInfo getters read them back unchanged, with no validation or derivation in
 * between. For data the class has no field for, the getters return constants instead: empty
 * strings, zero, fresh empty lists or null. String fields start as empty strings and list fields
 * as empty ArrayLists, so a getter returns null for them only after its setter was handed null.
 * Because the class is Serializable, every field is written when an instance is serialized,
 * including whatever lists were set.
 */
package com.brarofen.entities.app;

import android.content.Context;

import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalAppLiteInfo implements IAppLiteInfo, Serializable {
  
  /**
   * String fields default to empty strings rather than null, so every string getter on a freshly
   * built instance can be read without a null check.
   */
  private String title = "";
  private String icon = "";
  private String downloadCountStr = "";
  private String downloadUrl = "";
  private String versionName = "";
  private String packageName = "";
  /**
   * compatible and isRealApp start true, while every other boolean starts false. An instance that
   * no one configured therefore reports itself compatible and real.
   */
  private boolean compatible = true;
  /**
   * Numeric fields keep Java's zero default until their setter runs. For example,
   * getAppLiteVersionCode returns 0 before setVersionCode is called.
   */
  private int versionCode;
  private int size;
  private long editorDate;
  private String verified = "";
  private String detailUrl = "";
  private String md5 = "";
  private String pinyin = "";
  private int likesRate;
  private String cateAlias = "";
  private String cateName = "";
  private String editorCommit = "";
  private boolean isSuperior;
  private boolean exclusiveBadge;
  private boolean isRealApp = true;
  private String displayStatUrl = "";
  private String detailParam = "";
  private boolean ad;
  private int adType;
  private String awardBlogTitle = "";
  private int recReasonType;
  private String recReasonContent = "";
  /**
   * List fields start as empty ArrayLists, so their getters return an empty list rather than null
   * by default.
   */
  private List<String> recReasonLabel = new ArrayList<String>();
  private String recReason = "";
  private List<String> incompatibleDetail = new ArrayList<String>();
  private String weeklyDownloadCountStr = "";
  private String banner = "";
  private String paidStatus = "";
  private String description = "";
  /**
   * The field is declared as List<ITag>, while getTags exposes List<? extends ITag>, so setTags
   * needs a list of exactly ITag. The elements are serialized with this object, so each one must
   * be Serializable at runtime or writing the object throws NotSerializableException.
   */
  private List<ITag> tags = new ArrayList<ITag>();
  private boolean isFreeTraffic = false;
  private String type = "";
  private boolean isAward = false;
  private String appType = "";
  
  @Override
  public String getAppLiteTitle() {
    return this.title;
  }
  
  @Override
  public String getAppLiteDetailParam() {
    return this.detailParam;
  }
  
  @Override
  public int getAppLiteAdType() {
    return this.adType;
  }
  
  @Override
  public String getAppLiteIcon() {
    return this.icon;
  }
  
  @Override
  public String getAppLiteDownloadCountStr() {
    return this.downloadCountStr;
  }
  
  @Override
  public String getAppLiteDownloadUrl() {
    return this.downloadUrl;
  }
  
  @Override
  public String getAppLiteVersionName() {
    return this.versionName;
  }
  
  @Override
  public String getAppLitePackageName() {
    return this.packageName;
  }
  
  @Override
  public List<ApkObbInfo> getApkObbs() {
    // Builds a new empty list on every call, so a caller that adds to it changes nothing stored
    // here.
    return new ArrayList<ApkObbInfo>();
  }
  
  @Override
  public boolean getAppLiteCompatible() {
    return this.compatible;
  }
  
  @Override
  public int getAppLiteVersionCode() {
    return versionCode;
  }
  
  @Override
  public int getAppLiteSize() {
    return size;
  }
  
  @Override
  public String getAvailableInfo() {
    // Returns a fixed empty string because no field backs this value.
    return "";
  }
  
  @Override
  public long getPublishDate() {
    // Always returns 0, and no setter can change it.
    return 0;
  }
  
  @Override
  public UseInfo getUseInfo() {
    // Always returns null, so callers must check for null before reading useRate or text.
    return null;
  }
  
  @Override
  public long getAppLiteEditorDate() {
    return editorDate;
  }
  
  @Override
  public String getAppLiteVerified() {
    return verified;
  }
  
  @Override
  public void setUpgradeUrl(String upgradeUrl) {
    
  }
  
  @Override
  public String getDetailUrl() {
    return detailUrl;
  }
  
  @Override
  public List<ExtensionPack> getExtensionPacks() {
    // Like getApkObbs, returns a fresh empty list on every call, so nothing a caller adds to it is
    // kept.
    return new ArrayList<ExtensionPack>();
  }
  
  @Override
  public String getAppLiteMd5() {
    return md5;
  }
  
  @Override
  public String getAppLitePinyin() {
    return pinyin;
  }
  
  @Override
  public int getAppLiteLikesRate() {
    return likesRate;
  }
  
  @Override
  public String getAppLiteCateAlias() {
    return cateAlias;
  }
  
  @Override
  public String getAppLiteCateName() {
    return cateName;
  }
  
  @Override
  public String getFeedDetail() {
    return "";
  }
  
  @Override
  public String getAppLiteChangelog() {
    return "";
  }
  
  @Override
  public String getAppLiteEditorComment() {
    // Returns the value stored by setEditorCommit.
    return editorCommit;
  }
  
  @Override
  public boolean getAppLiteIsSuperior() {
    return isSuperior;
  }
  
  @Override
  public boolean getAppLiteExclusiveBadge() {
    return exclusiveBadge;
  }
  
  @Override
  public String getDisplayRecReason(Context context) {
    // Ignores the Context and returns an empty string. The stored reason data is reachable only
    // through getAppLiteRecReasonContent, getAppLiteRecReasonLabel and getAppLiteRecReasonType.
    return "";
  }
  
  @Override
  public boolean getAppLiteIsRealApp() {
    return isRealApp;
  }
  
  @Override
  public String getAppLiteGiftTitle() {
    return "";
  }
  
  @Override
  public String getAppLiteDisplayStatUrl() {
    return displayStatUrl;
  }
  
  @Override
  public boolean getAppLiteAd() {
    return ad;
  }
  
  @Override
  public String getTagline() {
    return "";
  }
  
  @Override
  public StartFeedActionInfo getAppLiteAction() {
    // Always returns null, so no StartFeedActionInfo is ever attached to these entries.
    return null;
  }
  
  @Override
  public String getAppLiteAwardBlogTitle() {
    return awardBlogTitle;
  }
  
  @Override
  public boolean getAppLiteIsAward() {
    return isAward;
  }
  
  @Override
  public int getAppLiteRecReasonType() {
    return recReasonType;
  }
  
  @Override
  public String getAppLiteRecReasonContent() {
    return recReasonContent;
  }
  
  @Override
  public List<String> getAppLiteRecReasonLabel() {
    // Returns the stored list itself, not a copy. Changes a caller makes show up through this
    // object and in the list originally passed to setRecReasonLabel.
    return recReasonLabel;
  }
  
  @Override
  public List<String> getAppLiteIncompatibleDetail() {
    // Returns the live list in the same way, so it shares any list passed to
    // setIncompatibleDetail.
    return incompatibleDetail;
  }
  
  @Override
  public String getAppLiteWeeklyDownloadCountStr() {
    return weeklyDownloadCountStr;
  }
  
  @Override
  public String getAppLiteBanner() {
    return banner;
  }
  
  @Override
  public String getAppGiftSubject() {
    // The gift getters from here on have no backing fields and return only empty strings or zero.
    return "";
  }
  
  @Override
  public long getAppGiftId() {
    return 0;
  }
  
  @Override
  public String getAppGiftContent() {
    return "";
  }
  
  @Override
  public String getAppGiftCdKey() {
    return "";
  }
  
  @Override
  public String getAppLitePaidStatus() {
    return paidStatus;
  }
  
  @Override
  public List<? extends ITag> getTags() {
    // Returns the same list reference held in tags, so changes made through it also reach the list
    // passed to setTags.
    return tags;
  }
  
  @Override
  public String getAppGiftType() {
    return "";
  }
  
  @Override
  public String getAppGiftDirections() {
    return "";
  }
  
  @Override
  public String getAppGiftExchangeDateRange() {
    return "";
  }
  
  @Override
  public boolean isFreeTraffic() {
    return isFreeTraffic;
  }
  
  @Override
  public boolean isTrusted() {
    return false;
  }
  
  @Override
  public long getAppGiftEndDateStamp() {
    return 0;
  }
  
  @Override
  public long getCreation() {
    // Always returns 0, and no setter can change it.
    return 0;
  }
  
  @Override
  public String getAppGiftProvideType() {
    return "";
  }
  
  @Override
  public String getAppGiftCdKeyId() {
    return "";
  }
  
  @Override
  public String getAppType() {
    return appType;
  }
  
  /**
   * Each setter assigns its argument as given, with no null, range or format check. For example,
   * setTitle(null) makes getAppLiteTitle return null.
   */
  public void setTitle(String title) {
    this.title = title;
  }
  
  public void setDetailParam(String detailParam) {
    this.detailParam = detailParam;
  }
  
  public void setIcon(String icon) {
    this.icon = icon;
  }
  
  public void setDownloadCountStr(String downloadCountStr) {
    this.downloadCountStr = downloadCountStr;
  }
  
  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }
  
  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
  
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
  
  /**
   * versionCode and size are ints, so any value a caller derives must already fit in the int range
   * before it reaches these setters.
   */
  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }
  
  public void setSize(int size) {
    this.size = size;
  }
  
  /**
   * editorDate is stored as a long and returned unchanged by getAppLiteEditorDate, with no
   * conversion.
   */
  public void setEditorDate(long editorDate) {
    this.editorDate = editorDate;
  }
  
  public void setVerified(String verified) {
    this.verified = verified;
  }
  
  public void setDetailUrl(String detailUrl) {
    this.detailUrl = detailUrl;
  }
  
  public void setMd5(String md5) {
    this.md5 = md5;
  }
  
  public void setPinyin(String pinyin) {
    this.pinyin = pinyin;
  }
  
  public void setLikesRate(int likesRate) {
    this.likesRate = likesRate;
  }
  
  public void setCateAlias(String cateAlias) {
    this.cateAlias = cateAlias;
  }
  
  public void setCateName(String cateName) {
    this.cateName = cateName;
  }
  
  /**
   * The value set here is what getAppLiteEditorComment returns.
   */
  public void setEditorCommit(String editorCommit) {
    this.editorCommit = editorCommit;
  }
  
  public void setIsSuperior(boolean isSuperior) {
    this.isSuperior = isSuperior;
  }
  
  public void setExclusiveBadge(boolean exclusiveBadge) {
    this.exclusiveBadge = exclusiveBadge;
  }
  
  public void setIsRealApp(boolean isRealApp) {
    this.isRealApp = isRealApp;
  }
  
  public void setDisplayStatUrl(String displayStatUrl) {
    this.displayStatUrl = displayStatUrl;
  }
  
  public void setAd(boolean ad) {
    this.ad = ad;
  }
  
  public void setAdType(int adType) {
    this.adType = adType;
  }
  
  public void setAwardBlogTitle(String awardBlogTitle) {
    this.awardBlogTitle = awardBlogTitle;
  }
  
  public void setRecReason(String recReason) {
    this.recReason = recReason;
  }
  
  public void setRecReasonType(int recReasonType) {
    this.recReasonType = recReasonType;
  }
  
  public void setRecReasonContent(String recReasonContent) {
    this.recReasonContent = recReasonContent;
  }
  
  /**
   * Keeps the caller's list reference rather than a copy. Passing null makes
   * getAppLiteRecReasonLabel return null, and passing a list that is not Serializable makes
   * serializing this object fail.
   */
  public void setRecReasonLabel(List<String> recReasonLabel) {
    this.recReasonLabel = recReasonLabel;
  }
  
  /**
   * Stores the caller's list reference in the same way, so later changes to that list are seen
   * through getAppLiteIncompatibleDetail.
   */
  public void setIncompatibleDetail(List<String> incompatibleDetail) {
    this.incompatibleDetail = incompatibleDetail;
  }
  
  public void setWeeklyDownloadCountStr(String weeklyDownloadCountStr) {
    this.weeklyDownloadCountStr = weeklyDownloadCountStr;
  }
  
  public void setBanner(String banner) {
    this.banner = banner;
  }
  
  public void setCompatible(boolean compatible) {
    this.compatible = compatible;
  }
  
  public void setPaidStatus(String paidStatus) {
    this.paidStatus = paidStatus;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
  
  /**
   * Stores the caller's list reference in the same way, so later changes to it appear in getTags.
   */
  public void setTags(List<ITag> tags) {
    this.tags = tags;
  }
  
  public void setIsFreeTraffic(boolean isFreeTraffic) {
    this.isFreeTraffic = isFreeTraffic;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public void setIsAward(boolean isAward) {
    this.isAward = isAward;
  }
  
  public void setAppType(String appType) {
    this.appType = appType;
  }

  @Override
  public String getAppLiteDescription() {
    return description;
  }
}
