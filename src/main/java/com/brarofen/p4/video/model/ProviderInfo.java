/*
 * Holds a provider app's description as filled in by deserialization: title, package and
 * component, download and icon URLs, version codes, and flags for play and download behaviour. No
 * setters exist, so the values come only from the serialized data. LocalPlayIntent describes how
 * to launch local playback and turns that description into an Android Intent. Before doing so it
 * substitutes a placeholder in the description with the real local file path.
 */
package com.brarofen.p4.video.model;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.p4.http.json.GsonHolder;

import java.io.Serializable;
import java.util.List;

public class ProviderInfo implements Serializable {
  private String title;
  private String packageName;
  private String componentName;
  private String appDownloadUrl;
  private int appVersionCode;
  private int promotVersionCode;
  private String iconUrl;
  private String privateSuffix;
  private LocalPlayIntent localPlayIntent;
  private boolean allowLocalPlay;
  private boolean playWithPlayExp;
  private boolean playWithFlv;
  private boolean needChangeSuffix;
  private String localPlayPathPlaceholder;// 本地视频路径占位
  private int appIntentType;
  private boolean useCommonDownloadUrls;
  private boolean downloadWithFlv;
  private boolean preferPrivateDownloadSource;

  public boolean getAllowLocalPlay() {
    return allowLocalPlay;
  }

  public String getAppDownloadUrl() {
    return appDownloadUrl;
  }

  public int getAppIntentType() {
    return appIntentType;
  }

  public int getAppVersionCode() {
    return appVersionCode;
  }

  public String getComponentName() {
    return componentName;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public LocalPlayIntent getLocalPlayIntent() {
    return localPlayIntent;
  }

  public String getLocalPlayPathPlaceholder() {
    return localPlayPathPlaceholder;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPrivateSuffix() {
    return privateSuffix;
  }

  public int getPromotVersionCode() {
    return promotVersionCode;
  }

  public String getTitle() {
    return title;
  }

  public boolean isDownloadWithFlv() {
    return downloadWithFlv;
  }

  public boolean isNeedChangeSuffix() {
    return needChangeSuffix;
  }

  public boolean isPlayWithFlv() {
    return playWithFlv;
  }

  public boolean isPlayWithPlayExp() {
    return playWithPlayExp;
  }

  public boolean isPreferPrivateDownloadSource() {
    return preferPrivateDownloadSource;
  }

  public boolean isUseCommonDownloadUrls() {
    return useCommonDownloadUrls;
  }

  public static class LocalPlayIntent implements Serializable {

    private static final long serialVersionUID = 272671010238333792L;

    public String action;
    public String packageName;
    public String component;
    public String data;
    public List<Extra> extra;
    public int minVersionCode;
    public int minWDJVersionCode;

    public Intent convertToIntent(String filePath, String localFileName) {
      //filePath是本地视频路径的占位符，服务器不知道视频文件存放路径，只能在intent中用占位符替换
      LocalPlayIntent intent = this;
      if (!TextUtils.isEmpty(filePath)) {
        String intentStr = GsonHolder.getGson().toJson(this, LocalPlayIntent.class);
        intentStr = intentStr.replace(filePath, localFileName);
        intent = GsonHolder.getGson().fromJson(intentStr, LocalPlayIntent.class);
      }
      Intent intent2 = new Intent();
      if (intent.action != null) {
        intent2.setAction(intent.action);
      }
      // An explicit class is set only when both package and component are present; a component
      // without a package is ignored.
      if (intent.packageName != null && intent.component != null) {
        intent2.setClassName(intent.packageName, intent.component);
      } else if (intent.packageName != null) {
        intent2.setPackage(intent.packageName);
      }
      if (intent.data != null) {
        intent2.setData(Uri.parse(intent.data));
      }
      // Null entries are skipped, and each value is added as a String extra under its key.
      if (intent.extra != null && !intent.extra.isEmpty()) {
        for (Extra extra : intent.extra) {
          if (extra != null) {
            intent2.putExtra(extra.key, extra.value);
          }
        }
      }
      return intent2;
    }

    public class Extra implements Serializable {
      private static final long serialVersionUID = -3203027040374616871L;
      public String key;
      public String value;
    }
  }
}
