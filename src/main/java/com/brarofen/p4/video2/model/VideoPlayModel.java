/*
 * Describes one playback source for a video and decides how it can be played on this device. The
 * constructor copies the PlayInfo, looks up the provider by title in VideoProviderManager, builds
 * a ProviderOpenInfo with the provider's minimum versions and a launch intent, and then calls
 * refreshPlayType. That method picks APP, HTML5, WAP or APP_NEED_INSTALL in that priority, based
 * on the openType bit flags, installed apps, the API level and an online switch.
 * buildAppPlayIntent turns the stored intent data into an Android Intent, but only while playType
 * is APP. Because the result depends on device state, refreshPlayType must run again after
 * deserialization, as VideoPlayRecordModel.parse does.
 */
package com.brarofen.p4.video2.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.entities.video.PlayInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.p4.search.model.ProviderOpenInfo;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.push.protocol.PushEntityV1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayModel implements BaseModel, Serializable {

  private static final long serialVersionUID = -4473249107692569807L;

  /**
   * Bit flags for promoteType; each constant is a distinct power of two, so several can be
   * combined in one int.
   */
  public static final int PROMOTION_PLAY_APP = 1;
  public static final int PROMOTION_PLAY_WAP = 1 << 1;
  public static final int PROMOTION_PLAY_DOWNLOAD = 1 << 2;
  public static final int PROMOTION_FRONT_PLAY_WAP = 1 << 3;

  /**
   * Bit flags for openType: the WAP bit allows WAP playback, the three APP bits select how the app
   * is launched, and the HTML5 bit allows HTML5 playback.
   */
  public static final int FLAG_OPEN_TYPE_WAP = 1;
  public static final int FLAG_OPEN_TYPE_APP_URI = 1 << 1;
  public static final int FLAG_OPEN_TYPE_APP_EXTRA = 1 << 2;
  public static final int FLAG_OPEN_TYPE_APP_ACTION = 1 << 3;
  public static final int FLAG_OPEN_TYPE_HTML5 = 1 << 4;

  /**
   * Bit flags compared with providerInfo.getAppIntentType(); buildAppPlayIntent uses the
   * ACTION_VIEW bit to choose an implicit view intent.
   */
  public static final int APP_INTENT_TYPE_ACTION_VIEW = 1;
  public static final int APP_INTENT_TYPE_COMPONENT = 1 << 1;
  public static final int APP_INTENT_TYPE_EXTRA = 1 << 2;
  public static final int APP_INTENT_TYPE_ACTION = 1 << 3;

  /**
   * 播放方式
   */
  public enum PlayType {
    /**
     * 通过应用播放
     */
    APP,

    /**
     * 通过H5播放
     */
    HTML5,

    /**
     * 通过WAP播放
     */
    WAP,

    /**
     * 通过应用需要安装来播放
     */
    APP_NEED_INSTALL
  }

  /**
   * 推广类型
   */
  public final int promoteType;

  /**
   * 播放源的应用启动方式
   */
  public final int openType;

  /**
   * 播放源的包名
   */
  public final String packageName;

  /**
   * HTML5的播放地址
   */
  public final String html5PlayUrl;

  /**
   * WAP的播放地址
   */
  public final String wapPlayUrl;

  /**
   * 播放源的名称
   */
  public final String providerName;

  /**
   * 视频播放源的信息
   */
  public final ProviderInfo providerInfo;

  /**
   * 播放源的应用启动信息
   */
  public final ProviderOpenInfo providerOpenInfo;

  /**
   * Key into the PlayInfo params map that holds the HTML5 playback URL.
   */
  private static final String HTML5 = "html5";
  /**
   * Separator between key and value inside one extra, while ";" separates extras.
   */
  private static final String PATTERN_SPLIT = "#_#";

  /**
   * Not final because refreshPlayType recomputes it; it stays null if no playback path applies on
   * the first call.
   */
  private PlayType playType;

  public VideoPlayModel(PlayInfo playInfo) {
    this.packageName = playInfo.getPackageName();
    this.html5PlayUrl = playInfo.getParams() == null ? null :
        playInfo.getParams().get(HTML5);
    this.wapPlayUrl = playInfo.getUrl();
    this.providerName = playInfo.getTitle();
    this.promoteType = playInfo.getPromotType();
    // A missing openType becomes 0, which clears every flag; then no check passes and playType
    // stays null.
    this.openType = playInfo.getOpenType() == null ? 0 : playInfo.getOpenType();
    // The provider is resolved by the play info's title; when it is unknown, providerOpenInfo
    // stays null, which rules out both APP and APP_NEED_INSTALL.
    this.providerInfo = VideoProviderManager.getInstance().getProvider(playInfo.getTitle());

    if (providerInfo != null) {
      providerOpenInfo = buildProviderOpenInfo(providerInfo, playInfo);
    } else {
      providerOpenInfo = null;
    }

    refreshPlayType();
  }

  /**
   * Combines both sources: the minimum app and host versions, component and package come from the
   * provider, while the action, data URI and extras come from the play info.
   */
  private static ProviderOpenInfo buildProviderOpenInfo(ProviderInfo providerInfo,
      PlayInfo playInfo) {

    ProviderOpenInfo providerOpenInfo = new ProviderOpenInfo();
    providerOpenInfo.providerName = providerInfo.getTitle();
    providerOpenInfo.minVersion = providerInfo.getAppVersionCode();
    providerOpenInfo.minWdjVersion = providerInfo.getPromotVersionCode();

    PushEntityV1.Intent intent = new PushEntityV1.Intent();
    intent.setAction(playInfo.getAction());
    intent.setComponent(providerInfo.getComponentName());
    intent.setData(playInfo.getUri());
    intent.setExtras(parseExtras(playInfo.getExtra()));
    intent.setPackageName(providerInfo.getPackageName());
    providerOpenInfo.intent = intent;
    return providerOpenInfo;
  }

  /**
   * Parses "key#_#value" pairs joined by ";", keeping only pairs that split into exactly two
   * parts. Example: "id#_#42;bad;x#_#" yields only id=42, because "bad" has one part and "x#_#"
   * loses its trailing empty value. Null or empty input returns an empty list, never null.
   */
  private static List<PushEntityV1.Intent.Extra> parseExtras(String extra) {
    List<PushEntityV1.Intent.Extra> extras = new ArrayList<PushEntityV1.Intent.Extra>();
    if (!TextUtils.isEmpty(extra)) {
      String[] result = extra.split(";");
      for (String pair : result) {
        String[] pairs = pair.split(PATTERN_SPLIT);
        if (pairs.length == 2) {
          PushEntityV1.Intent.Extra temp = new PushEntityV1.Intent.Extra();
          temp.setKey(pairs[0]);
          temp.setValue(pairs[1]);
          extras.add(temp);
        }
      }
    }
    return extras;
  }

  /**
   * App playback needs a provider, at least one APP launch bit, the provider's app installed, its
   * version code at least minVersion, and this application's own version code at least
   * minWdjVersion. Example: minVersion 120 with installed version 118 returns false.
   */
  private boolean canPlayByApp() {
    if (providerInfo == null || providerOpenInfo == null) {
      return false;
    }

    if ((openType & FLAG_OPEN_TYPE_APP_URI) != FLAG_OPEN_TYPE_APP_URI
        && (openType & FLAG_OPEN_TYPE_APP_EXTRA) != FLAG_OPEN_TYPE_APP_EXTRA
        && (openType & FLAG_OPEN_TYPE_APP_ACTION) != FLAG_OPEN_TYPE_APP_ACTION) {
      return false;
    }

    LocalAppInfo localAppInfo = AppManager.getInstance().getLocalAppInfo(providerInfo.getPackageName());
    if (localAppInfo == null) {
      return false;
    }

    int limitVersionCode = providerOpenInfo.minVersion;
    if (limitVersionCode > localAppInfo.getVersionCode()) {
      return false;
    }

    int limitWDJVersionCode = providerOpenInfo.minWdjVersion;
    int wdjVersionCode = SystemUtil.getVersionCode(PhoenixApplication.getAppContext());
    if (limitWDJVersionCode > wdjVersionCode) {
      return false;
    }
    return true;
  }

  /**
   * True whenever any APP launch bit is set and the provider is known; unlike canPlayByApp it
   * checks neither installation nor versions, which is why it comes last in refreshPlayType.
   */
  private boolean canPlayByAppNeedInstall() {
    if (providerInfo == null || providerOpenInfo == null) {
      return false;
    }

    if (openType == FLAG_OPEN_TYPE_APP_URI ||
        openType == FLAG_OPEN_TYPE_APP_EXTRA ||
        openType == FLAG_OPEN_TYPE_APP_ACTION) {

      return true;
    } else if ((openType & FLAG_OPEN_TYPE_APP_URI) == FLAG_OPEN_TYPE_APP_URI ||
        (openType & FLAG_OPEN_TYPE_APP_EXTRA) == FLAG_OPEN_TYPE_APP_EXTRA ||
        (openType & FLAG_OPEN_TYPE_APP_ACTION) == FLAG_OPEN_TYPE_APP_ACTION) {

      return true;
    }
    return false;
  }

  /**
   * HTML5 needs the API level check to pass, the online setting "html5_controller" equal to "true"
   * in any case, a non-empty HTML5 URL and the HTML5 bit; a null setting fails equalsIgnoreCase,
   * which turns HTML5 off.
   */
  private boolean canPlayByHTML5() {
    if (SystemUtil.aboveApiLevel(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
      OnlineConfig.getInstance();
      String enable = Config.getOnlineConfig("html5_controller");
      if (Boolean.TRUE.toString().equalsIgnoreCase(enable) && !TextUtils.isEmpty(html5PlayUrl)
          && (openType & FLAG_OPEN_TYPE_HTML5) == FLAG_OPEN_TYPE_HTML5) {
        return true;
      }
    }
    return false;
  }

  /**
   * WAP needs the same API level check, a non-empty WAP URL and the WAP bit, but no online
   * setting.
   */
  private boolean canPlayByWAP() {
    return SystemUtil.aboveApiLevel(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        && !TextUtils.isEmpty(wapPlayUrl)
        && (openType & FLAG_OPEN_TYPE_WAP) == FLAG_OPEN_TYPE_WAP;
  }

  /**
   * Returns null unless playType is APP, which also guarantees that providerInfo and
   * providerOpenInfo are non-null. The first matching form wins: an implicit ACTION_VIEW intent,
   * an explicit component with data, an explicit component with extras, or an explicit component
   * with an action and extras; if none matches, the result is null.
   */
  public Intent buildAppPlayIntent() {
    Intent intent = null;
    if (playType == PlayType.APP) {
      Intent appIntent = new Intent();
      PushEntityV1.Intent pushIntent = providerOpenInfo.intent;
      if ((openType & FLAG_OPEN_TYPE_APP_URI) == FLAG_OPEN_TYPE_APP_URI &&
          (providerInfo.getAppIntentType() & APP_INTENT_TYPE_ACTION_VIEW) ==
              APP_INTENT_TYPE_ACTION_VIEW
          && !TextUtils.isEmpty(pushIntent.getData())) {
        appIntent.setAction(Intent.ACTION_VIEW);
        appIntent.setPackage(pushIntent.getPackageName());
        appIntent.setData(Uri.parse(pushIntent.getData()));
        intent = appIntent;
      } else if ((openType & FLAG_OPEN_TYPE_APP_URI) == FLAG_OPEN_TYPE_APP_URI
          && !TextUtils.isEmpty(pushIntent.getData())) {
        // The explicit forms address the provider's component inside the package taken from the
        // provider record.
        appIntent.setClassName(pushIntent.getPackageName(), pushIntent.getComponent());
        appIntent.setData(Uri.parse(pushIntent.getData()));
        intent = appIntent;
      } else if ((openType & FLAG_OPEN_TYPE_APP_EXTRA) == FLAG_OPEN_TYPE_APP_EXTRA &&
          pushIntent.getExtras() != null && !pushIntent.getExtras().isEmpty()) {
        appIntent.setClassName(pushIntent.getPackageName(), pushIntent.getComponent());
        for (PushEntityV1.Intent.Extra extra : pushIntent.getExtras()) {
          // Null entries are skipped so that one bad extra does not block the launch.
          if (extra != null) {
            appIntent.putExtra(extra.getKey(), extra.getValue());
          }
        }
        intent = appIntent;
      } else if ((openType & FLAG_OPEN_TYPE_APP_ACTION) == FLAG_OPEN_TYPE_APP_ACTION &&
          !TextUtils.isEmpty(pushIntent.getAction()) &&
          pushIntent.getExtras() != null && !pushIntent.getExtras().isEmpty()) {

        // The action form also requires non-empty extras; an action with no extras falls through
        // and yields null.
        appIntent.setClassName(pushIntent.getPackageName(), pushIntent.getComponent());
        appIntent.setAction(pushIntent.getAction());
        for (PushEntityV1.Intent.Extra extra : pushIntent.getExtras()) {
          if (extra != null) {
            appIntent.putExtra(extra.getKey(), extra.getValue());
          }
        }
        intent = appIntent;
      }
    }
    return intent;
  }

  public PlayType getPlayType() {
    return playType;
  }

  /**
   * Checks the paths in priority order and keeps the first that applies; if none applies, the
   * previous value is left unchanged. Call it again after an app is installed or removed, or after
   * the object is rebuilt from JSON.
   */
  public void refreshPlayType() {
    if (canPlayByApp()) {
      playType = PlayType.APP;
    } else if (canPlayByHTML5()) {
      playType = PlayType.HTML5;
    } else if (canPlayByWAP()) {
      playType = PlayType.WAP;
    } else if (canPlayByAppNeedInstall()) {
      playType = PlayType.APP_NEED_INSTALL;
    }
  }

}
