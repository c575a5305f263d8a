/*
 * Shared download constants: provider authorities taken from ProviderConfig, enums for resource,
 * verification and network kinds and pause reasons, the downloads content URI and the HTTP user
 * agent.
 */
package com.brarofen.download.rpc;

import android.net.Uri;
import android.os.Build;

import com.brarofen.base.utils.SystemUtil;

public final class DownloadConstants {
  
  public static final String packageAuthority = ProviderConfig.DOWNLOAD_PACKAGE_PROVIDER_AUTHORITY;
  public static final String downloadAuthority = ProviderConfig.DOWNLOAD_PROVIDER_AUTHORITY;
  
  public enum ResourceType {
    APP, MUSIC, VIDEO, VIDEO_PLAY_EXP, IMAGE, EBOOK, COMIC, PATCH, MISC, UNKNOWN, DATA_PACKET, PLUGIN, VIDEO_YOUTUBE, WEB_CACHE, GPK, DPK
  }
  
  public enum VerifyType {
    MD5, PF5
  }
  
  public final static class ContentAuthority {
    public final static Uri contentUri = Uri.parse("content://" + packageAuthority + "/downloads");
  }
  
  public enum DownloadNetworkType {
    NO_NETWORK, MOBILE, WIFI, USB
  }

  public enum PauseReason {

    /**
     * Each reason carries a status code, returned by getStatus.
     */
    PAUSE_BY_APP(193),
    PAUSE_BY_WIFI(196),
    PAUSE_BY_MEDIA(197);

    private final int status;
    
    private PauseReason(int status) {
      this.status = status;
    }

    public final int getStatus() {
      return status;
    }
  }

  /**
   * Built once at class load from the device's Android release and model and the app's full
   * version.
   */
  public static final String userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE
      + "; " + Build.MODEL + "; ExampleMarket " + SystemUtil.getFullVersion()
      + ") AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19";
}
