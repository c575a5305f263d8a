package com.brarofen.plugin.bridge.function.download;

import com.brarofen.plugin.bridge.function.DownloadFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * What a plugin asks the host to download; the host turns it into its own download request.
 */
public class DownloadRequest {

  public enum VerifyType {
    MD5, PF5
  }

  public String url;
  public String identity;
  public String title;
  public String description;
  public String iconUrl;
  public String source;
  public String fileName;
  public String folderPath;
  public String dServiceUrl;
  public DownloadFunction.ContentType contentType = DownloadFunction.ContentType.UNKNOWN;
  public boolean allowInMobile;
  public boolean checkSize;
  public boolean visible = true;
  public long threshold;
  public long totalBytes;
  public long speedLimit;
  public VerifyType verifyType = VerifyType.MD5;
  public String verifyValue;

  private final Map<String, String> extras = new HashMap<String, String>();

  public DownloadRequest putExtra(String key, String value) {
    extras.put(key, value);
    return this;
  }

  public Map<String, String> getExtrasMap() {
    return extras;
  }
}
