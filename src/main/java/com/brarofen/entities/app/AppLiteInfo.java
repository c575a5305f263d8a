package com.brarofen.entities.app;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One app as the store's web APIs send it (read by Gson). Version, size, md5 and download link
 * are those of the first apk in apks; the download link can be replaced by an upgrade (patch) url.
 */
public class AppLiteInfo implements IAppLiteInfo, Serializable {

  private String title;
  private String packageName;
  private Map<String, String> icons;
  private String description;
  private String tagline;
  private String changelog;
  private String editorComment;
  private long editorDate;
  private String detailParam;
  private String detailUrl;
  private boolean ad;
  private int adType;
  private String displayStatUrl;
  private AwardLiteInfo award;
  private int likesRate;
  private boolean exclusiveBadge;
  private List<TagInfo> tags;
  private List<BelongInfo> categories;
  private boolean superior;
  private boolean realApp = true;
  private StatLiteInfo stat;
  private List<ApkDetailInfo> apks;
  private String banner;
  private String pinyin;
  private String appType;
  private boolean freeTraffic;
  private boolean trusted;
  private Gift gift;
  private UseInfo useInfo;
  private List<ExtensionPack> extensionPacks;
  private List<ApkObbInfo> apkObbs;
  private long creation;
  private String availableInfo;
  private long publishDate;
  private String feedDetail;
  private StartFeedActionInfo action;
  private RecReasonLiteInfo recReason;
  private String upgradeUrl;

  /**
   * The gift (activation code, coupon) that comes with an app, when it has one.
   */
  public static class Gift implements Serializable {
    private long id;
    private String title;
    private String subject;
    private String content;
    private String provideType;
    private String cdKeyId;
    private String cdKey;
    private String exchangeDateRange;
    private long endDate;
    private String directions;
    private String type;
  }

  private ApkLiteInfo firstApk() {
    return apks != null && !apks.isEmpty() ? apks.get(0) : null;
  }

  public List<? extends ApkLiteInfo> getApks() {
    return apks;
  }

  public Map<String, String> getIcons() {
    return icons;
  }

  public void setIcons(Map<String, String> icons) {
    this.icons = icons;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPackageName() {
    return packageName;
  }

  public List<BelongInfo> getCategories() {
    return categories;
  }

  public AwardLiteInfo getAward() {
    return award;
  }

  public StatLiteInfo getStat() {
    return stat;
  }

  public RecReasonLiteInfo getRecReason() {
    return recReason;
  }

  public String getEditorComment() {
    return editorComment;
  }

  public void setAvailableInfo(String availableInfo) {
    this.availableInfo = availableInfo;
  }

  public void setPinYin(String pinyin) {
    this.pinyin = pinyin;
  }

  public void setIsFreeTraffic(boolean freeTraffic) {
    this.freeTraffic = freeTraffic;
  }

  @Override
  public String getAppLitePackageName() {
    return packageName;
  }

  @Override
  public String getAppLiteTitle() {
    return title;
  }

  @Override
  public String getAppLiteVersionName() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? apk.getVersionName() : null;
  }

  @Override
  public int getAppLiteVersionCode() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? apk.getVersionCode() : 0;
  }

  @Override
  public int getAppLiteSize() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? (int) apk.getBytes() : 0;
  }

  @Override
  public String getAppLiteVerified() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? apk.getVerified() : null;
  }

  /**
   * The first icon the server lists (icons come ordered from the largest).
   */
  @Override
  public String getAppLiteIcon() {
    if (icons == null || icons.isEmpty()) {
      return null;
    }
    return icons.values().iterator().next();
  }

  @Override
  public String getAppLiteWeeklyDownloadCountStr() {
    return stat != null ? stat.getWeeklyStr() : null;
  }

  @Override
  public String getAppLiteDownloadCountStr() {
    return stat != null ? stat.getTotalStr() : null;
  }

  /**
   * The upgrade url once one is set, else the first apk's download url.
   */
  @Override
  public String getAppLiteDownloadUrl() {
    if (!TextUtils.isEmpty(upgradeUrl)) {
      return upgradeUrl;
    }
    ApkLiteInfo apk = firstApk();
    return apk != null && apk.getDownloadUrl() != null ? apk.getDownloadUrl().getUrl() : null;
  }

  @Override
  public String getAppLiteMd5() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? apk.getMd5() : null;
  }

  @Override
  public String getAppLiteChangelog() {
    return changelog;
  }

  @Override
  public boolean getAppLiteAd() {
    return ad;
  }

  @Override
  public int getAppLiteAdType() {
    return adType;
  }

  @Override
  public String getAppLiteDisplayStatUrl() {
    return displayStatUrl;
  }

  @Override
  public boolean getAppLiteIsAward() {
    return award != null;
  }

  @Override
  public String getAppLiteAwardBlogTitle() {
    return award != null ? award.getBlogTitle() : null;
  }

  @Override
  public int getAppLiteLikesRate() {
    return likesRate;
  }

  @Override
  public boolean getAppLiteExclusiveBadge() {
    return exclusiveBadge;
  }

  @Override
  public List<? extends ITag> getTags() {
    return tags;
  }

  @Override
  public String getAppLiteCateName() {
    return categories != null && !categories.isEmpty() ? categories.get(0).getName() : null;
  }

  @Override
  public String getAppLiteCateAlias() {
    return categories != null && !categories.isEmpty() ? categories.get(0).getAlias() : null;
  }

  @Override
  public boolean getAppLiteIsSuperior() {
    return superior;
  }

  @Override
  public boolean getAppLiteIsRealApp() {
    return realApp;
  }

  @Override
  public String getAppLiteGiftTitle() {
    return gift != null ? gift.title : null;
  }

  @Override
  public String getAppLitePaidStatus() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? apk.getPaidStatus() : null;
  }

  @Override
  public String getAppLiteDescription() {
    return description;
  }

  @Override
  public String getAppLiteEditorComment() {
    return editorComment;
  }

  @Override
  public long getAppLiteEditorDate() {
    return editorDate;
  }

  /**
   * An app without apks counts as compatible.
   */
  @Override
  public boolean getAppLiteCompatible() {
    ApkLiteInfo apk = firstApk();
    return apk == null || apk.isCompatible();
  }

  @Override
  public List<String> getAppLiteRecReasonLabel() {
    return recReason != null ? recReason.getLabel() : null;
  }

  @Override
  public String getAppLiteRecReasonContent() {
    return recReason != null ? recReason.getReasonContent() : null;
  }

  @Override
  public int getAppLiteRecReasonType() {
    return recReason != null ? recReason.getReasonType() : 0;
  }

  @Override
  public String getAppLitePinyin() {
    return pinyin;
  }

  @Override
  public List<String> getAppLiteIncompatibleDetail() {
    ApkLiteInfo apk = firstApk();
    return apk != null ? apk.getIncompatibleDetail() : new ArrayList<String>();
  }

  @Override
  public String getAppLiteBanner() {
    return banner;
  }

  @Override
  public String getAppLiteDetailParam() {
    return detailParam;
  }

  @Override
  public String getAppType() {
    return appType;
  }

  @Override
  public String getTagline() {
    return tagline;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public List<ApkObbInfo> getApkObbs() {
    return apkObbs;
  }

  @Override
  public StartFeedActionInfo getAppLiteAction() {
    return action;
  }

  @Override
  public boolean isFreeTraffic() {
    return freeTraffic;
  }

  @Override
  public boolean isTrusted() {
    return trusted;
  }

  @Override
  public long getAppGiftId() {
    return gift != null ? gift.id : 0;
  }

  @Override
  public String getAppGiftSubject() {
    return gift != null ? gift.subject : null;
  }

  @Override
  public String getAppGiftContent() {
    return gift != null ? gift.content : null;
  }

  @Override
  public String getAppGiftProvideType() {
    return gift != null ? gift.provideType : null;
  }

  @Override
  public String getAppGiftCdKeyId() {
    return gift != null ? gift.cdKeyId : null;
  }

  @Override
  public String getAppGiftCdKey() {
    return gift != null ? gift.cdKey : null;
  }

  @Override
  public String getAppGiftExchangeDateRange() {
    return gift != null ? gift.exchangeDateRange : null;
  }

  @Override
  public long getAppGiftEndDateStamp() {
    return gift != null ? gift.endDate : 0;
  }

  @Override
  public String getAppGiftDirections() {
    return gift != null ? gift.directions : null;
  }

  @Override
  public String getAppGiftType() {
    return gift != null ? gift.type : null;
  }

  @Override
  public String getFeedDetail() {
    return feedDetail;
  }

  @Override
  public UseInfo getUseInfo() {
    return useInfo;
  }

  @Override
  public List<ExtensionPack> getExtensionPacks() {
    return extensionPacks;
  }

  @Override
  public long getCreation() {
    return creation;
  }

  @Override
  public String getAvailableInfo() {
    return availableInfo;
  }

  @Override
  public long getPublishDate() {
    return publishDate;
  }

  /**
   * The server's reason text as it stands; AppRecommendInfo formats the typed reasons.
   */
  @Override
  public String getDisplayRecReason(Context context) {
    return recReason != null ? recReason.getReasonContent() : null;
  }

  @Override
  public void setUpgradeUrl(String upgradeUrl) {
    this.upgradeUrl = upgradeUrl;
  }
}
