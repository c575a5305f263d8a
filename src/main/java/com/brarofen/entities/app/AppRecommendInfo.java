/*
 * Adapts a recommended app to IAppLiteInfo by pairing an AppLiteInfo with a RecReasonLiteInfo.
 * Most getters forward to app and fall back to null, 0 or false when app is null, while the
 * recommendation-reason getters read recReason instead. Several getters return fixed null or 0
 * without consulting either field. getDisplayRecReason turns the reason type plus its content or
 * labels into a localized string through Android string resources, and the two setters write
 * through to app only when it exists.
 */
package com.brarofen.entities.app;

import android.content.Context;

import com.brarofen.entities.R;
import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.io.Serializable;
import java.util.List;

public class AppRecommendInfo implements IAppLiteInfo, Serializable {

  /**
   * Reason-type codes matched against recReason.getReasonType() in getDisplayRecReason; any other
   * value yields no display text.
   */
  public final static int RECOMMEND_TYPE_NONE = 0;
  public final static int RECOMMEND_TYPE_APP = 1;
  public final static int RECOMMEND_TYPE_HOT = 2;
  public final static int RECOMMEND_TYPE_FRIENDS = 3;
  
  /**
   * Source of nearly all app data; when null, every delegating getter returns its default instead
   * of throwing.
   */
  private AppLiteInfo app;
  /**
   * Supplies the reason type, content and labels; when null, the reason getters and
   * getDisplayRecReason return null or 0.
   */
  private RecReasonLiteInfo recReason;
  
  public AppLiteInfo getApp() {
    return app;
  }

  public RecReasonLiteInfo getRecReason() {
    return recReason;
  }

  @Override
  public String getAppGiftCdKey() {
    return null != app ? app.getAppGiftCdKey() : null;
  }

  @Override
  public String getAppGiftCdKeyId() {
    return null != app ? app.getAppGiftCdKeyId() : null;
  }

  @Override
  public String getAppGiftContent() {
    return null != app ? app.getAppGiftContent() : null;
  }

  @Override
  public String getAppGiftDirections() {
    return null != app ? app.getAppGiftDirections() : null;
  }

  @Override
  public long getAppGiftEndDateStamp() {
    return null != app ? app.getAppGiftEndDateStamp() : 0;
  }

  @Override
  public String getAppGiftExchangeDateRange() {
    return null;
  }

  @Override
  public long getAppGiftId() {
    return null != app ? app.getAppGiftId() : 0;
  }

  @Override
  public String getAppGiftProvideType() {
    return null;
  }

  @Override
  public String getAppGiftSubject() {
    return null != app ? app.getAppGiftSubject() : null;
  }

  @Override
  public String getAppGiftType() {
    return null != app ? app.getAppGiftType() : null;
  }

  /**
   * Returns null even when app is set; changelog, gift title, exchange date range and provide type
   * behave the same way.
   */
  @Override
  public StartFeedActionInfo getAppLiteAction() {
    return null;
  }

  @Override
  public boolean getAppLiteAd() {
    return null != app ? app.getAppLiteAd() : false;
  }

  @Override
  public int getAppLiteAdType() {
    return null != app ? app.getAppLiteAdType() : 0;
  }

  @Override
  public String getAppLiteAwardBlogTitle() {
    return null != app ? app.getAppLiteAwardBlogTitle() : null;
  }

  @Override
  public String getAppLiteBanner() {
    return null != app ? app.getAppLiteBanner() : null;
  }

  @Override
  public String getAppLiteCateAlias() {
    return null != app ? app.getAppLiteCateAlias() : null;
  }

  @Override
  public String getAppLiteCateName() {
    return null != app ? app.getAppLiteCateName() : null;
  }

  @Override
  public String getAppLiteChangelog() {
    return null;
  }

  @Override
  public boolean getAppLiteCompatible() {
    // Unlike the other boolean getters, a missing app counts as compatible, so the default here is
    // true rather than false.
    return null != app ? app.getAppLiteCompatible() : true;
  }

  @Override
  public String getAppLiteDescription() {
    return null != app ? app.getAppLiteDescription() : null;
  }

  @Override
  public String getAppLiteDetailParam() {
    return null != app ? app.getAppLiteDetailParam() : null;
  }

  @Override
  public String getAppLiteDisplayStatUrl() {
    return null != app ? app.getAppLiteDisplayStatUrl() : null;
  }

  @Override
  public String getAppLiteDownloadCountStr() {
    return null != app ? app.getAppLiteDownloadCountStr() : null;
  }

  @Override
  public String getAppLiteDownloadUrl() {
    return null != app ? app.getAppLiteDownloadUrl() : null;
  }

  @Override
  public String getAppLiteEditorComment() {
    return null != app ? app.getAppLiteEditorComment() : null;
  }

  @Override
  public long getAppLiteEditorDate() {
    return null != app ? app.getAppLiteEditorDate() : 0;
  }

  @Override
  public boolean getAppLiteExclusiveBadge() {
    return null != app ? app.getAppLiteExclusiveBadge() : false;
  }

  @Override
  public String getAppLiteGiftTitle() {
    return null;
  }

  @Override
  public String getAppLiteIcon() {
    return null != app ? app.getAppLiteIcon() : null;
  }

  @Override
  public List<String> getAppLiteIncompatibleDetail() {
    return null != app ? app.getAppLiteIncompatibleDetail() : null;
  }

  @Override
  public boolean getAppLiteIsAward() {
    return null != app ? app.getAppLiteIsAward() : false;
  }

  @Override
  public boolean getAppLiteIsRealApp() {
    return null != app ? app.getAppLiteIsRealApp() : false;
  }

  @Override
  public boolean getAppLiteIsSuperior() {
    return null != app ? app.getAppLiteIsSuperior() : false;
  }

  @Override
  public int getAppLiteLikesRate() {
    return null != app ? app.getAppLiteLikesRate() : 0;
  }

  @Override
  public String getAppLiteMd5() {
    return null != app ? app.getAppLiteMd5() : null;
  }

  @Override
  public String getAppLitePackageName() {
    return null != app ? app.getAppLitePackageName() : null;
  }

  @Override
  public String getAppLitePaidStatus() {
    return null != app ? app.getAppLitePaidStatus() : null;
  }

  @Override
  public String getAppLitePinyin() {
    return null != app ? app.getAppLitePinyin() : null;
  }

  @Override
  public String getAppLiteRecReasonContent() {
    return null != recReason ? recReason.getReasonContent() : null;
  }

  @Override
  public List<String> getAppLiteRecReasonLabel() {
    return null != recReason ? recReason.getLabel() : null;
  }

  @Override
  public int getAppLiteRecReasonType() {
    // Defaults to 0, the same value as RECOMMEND_TYPE_NONE, when no reason is attached.
    return null != recReason ? recReason.getReasonType() : 0;
  }

  @Override
  public int getAppLiteSize() {
    return null != app ? app.getAppLiteSize() : 0;
  }

  @Override
  public String getAppType() {
    return null != app ? app.getAppType() : null;
  }

  @Override
  public String getAppLiteTitle() {
    return null != app ? app.getAppLiteTitle() : null;
  }

  @Override
  public String getAppLiteVerified() {
    return null != app ? app.getAppLiteVerified() : null;
  }

  @Override
  public int getAppLiteVersionCode() {
    return null != app ? app.getAppLiteVersionCode() : 0;
  }

  @Override
  public String getAppLiteVersionName() {
    return null != app ? app.getAppLiteVersionName() : null;
  }

  @Override
  public String getAppLiteWeeklyDownloadCountStr() {
    return null != app ? app.getAppLiteWeeklyDownloadCountStr() : null;
  }

  /**
   * Availability info and creation time are not taken from app; this and getCreation return fixed
   * null and 0.
   */
  @Override
  public String getAvailableInfo() {
    return null;
  }

  @Override
  public long getCreation() {
    return 0;
  }

  @Override
  public String getDetailUrl() {
    return null != app ? app.getDetailUrl() : null;
  }
  
  /**
   * Builds display text by reason type: NONE shows the content verbatim, APP inserts the content
   * into the recommend_by template, HOT derives text from the first label, FRIENDS uses a fixed
   * resource. Returns null when recReason is null, the type is unknown, or a HOT label cannot be
   * matched.
   */
  @Override
  public String getDisplayRecReason(Context context) {
    // This local shadows the field of the same name, so the field is reached through
    // this.recReason below.
    String recReason = null;
    if (null != this.recReason) {
      int reasonType = this.recReason.getReasonType();
      switch (reasonType) {
      case RECOMMEND_TYPE_NONE: {
        recReason = this.recReason.getReasonContent();
        break;
      }
      case RECOMMEND_TYPE_APP: {
        String appLabel = this.recReason.getReasonContent();
        // APP-type content is treated as a label and placed into the recommend_by template via
        // String.format, using the given Context's resources.
        recReason = String.format(context.getString(R.string.recommend_by), appLabel);
        break;
      }
      case RECOMMEND_TYPE_HOT: {
        List<String> recLabels = this.recReason.getLabel();
        // Only the first label is examined; a null or empty list, or a null first label, leaves
        // the result null.
        if (null != recLabels && recLabels.size() > 0) {
          String recLabel = recLabels.get(0);
          if (null != recLabel) {
            // A label starting with hot needs no number and is checked before any parsing.
            if (recLabel.startsWith("hot")) {
              recReason = context.getString(R.string.recommend_hot);
              break;
            }
            // labels carry a number after '#', e.g. "award#12"
            int i = recLabel.indexOf('#');
            // -1 marks no usable number; it stays -1 when the label has no '#', starts with '#',
            // or ends with it.
            int value = -1;
            // For rating#4, i is 6 and 7 is below the length 8, so the substring is 4 and value
            // becomes 4.
            if (i > 0 && (i + 1) < recLabel.length()) {
              String numStr = recLabel.substring(i + 1);
              if (null != numStr) {
                try {
                  Integer num = Integer.parseInt(numStr);
                  if (null != num) {
                    value = Integer.parseInt(numStr);
                  }
                } catch (NumberFormatException e) {
                  // Non-numeric or out-of-int-range text after '#' leaves value at -1, so the
                  // label produces no text.
                  value = -1;
                }
              }
            }
            // Prefixes are tried as downloadChange, award, then rating; a number with any other
            // prefix falls through to the break below and returns null. A label ending in #-1
            // parses to -1 and is treated as having no number.
            if (value != -1) {
              if (recLabel.startsWith("downloadChange")) {
                recReason = String.format(context.getString(R.string.recommend_download_change), value);
                break;
              } else if (recLabel.startsWith("award")) {
                recReason = String.format(context.getString(R.string.recommend_award), value);
                break;
              } else if (recLabel.startsWith("rating")) {
                recReason = String.format(context.getString(R.string.recommend_rating), value);
                break;
              }
            }
          }
        }
        break;
      }
      case RECOMMEND_TYPE_FRIENDS: {
        // Friends recommendations ignore the reason content and labels and always show the same
        // resource string.
        recReason = context.getString(R.string.wan_recommend_card_content);
        break;
      }
      default:
        // Unrecognized reason types leave the result null.
        break;
      }
    }
    return recReason;
  }

  @Override
  public List<ExtensionPack> getExtensionPacks() {
    // Extension packs, feed detail, publish date, tagline and use info are not carried here; these
    // getters return null or 0 unconditionally.
    return null;
  }

  @Override
  public String getFeedDetail() {
    return null;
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
  public UseInfo getUseInfo() {
    return null;
  }

  @Override
  public boolean isTrusted() {
    return null != app ? app.isTrusted() : false;
  }

  @Override
  public boolean isFreeTraffic() {
    return null != app ? app.isFreeTraffic() : false;
  }

  @Override
  public void setUpgradeUrl(String url) {
    // Does nothing when app is null, so the URL is dropped rather than stored on this wrapper.
    if (null != app)
      app.setUpgradeUrl(url);
  }

  /**
   * Forwards to app.setPinYin and is ignored when app is null, like setUpgradeUrl.
   */
  public void setAppLitePinYin(String py) {
    if (null != app)
      app.setPinYin(py);
  }

  @Override
  public List<? extends ITag> getTags() {
    return null != app ? app.getTags() : null;
  }

  @Override
  public List<ApkObbInfo> getApkObbs() {
    return null != app ? app.getApkObbs() : null;
  }
}
