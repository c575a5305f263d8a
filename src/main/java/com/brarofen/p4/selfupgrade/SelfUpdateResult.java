package com.brarofen.p4.selfupgrade;

import java.io.Serializable;

/**
 * Server reply for a self-update check. Field names with underscores match the JSON keys, so
 * renaming them changes the parse. Every string defaults to empty, not null, unless the parsed
 * data sets it to null.
 */
public class SelfUpdateResult implements Serializable {

  private static final String UPDATE_YES = "yes";

  private String update = "";
  private String path = "";
  private String version = "";

  private String update_title = "";
  private String update_sub_title = "";
  private String update_log = "";

  private long apk_size = 0L;

  /**
   * Defaults to WEAK when the reply omits a priority.
   */
  private SelfUpdatePriority priority = SelfUpdatePriority.WEAK;

  public enum SelfUpdatePriority {
    WEAK, NORMAL, STRONG
  }

  public SelfUpdatePriority getPriority() {
    return priority;
  }

  public void setPriority(SelfUpdatePriority priority) {
    this.priority = priority;
  }

  public SelfUpdateResult() {}

  /**
   * Only the literal "yes" means an update, matched case-insensitively. An empty, null or any
   * other value means no update.
   */
  public boolean hasUpdate() {
    if (UPDATE_YES.equalsIgnoreCase(update)) {
      return true;
    }

    return false;
  }

  public void setUpdate(String update) {
    this.update = update;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getUpdate() {
    return update;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getUpdateTitle() {
    return this.update_title;
  }

  public void setUpdate_title(String update_title) {
    this.update_title = update_title;
  }

  public String getUpdateSubTitle() {
    return this.update_sub_title;
  }

  public void setUpdate_sub_title(String update_sub_title) {
    this.update_sub_title = update_sub_title;
  }

  public String getUpdateLog() {
    return update_log;
  }

  public void setUpdate_log(String update_log) {
    this.update_log = update_log;
  }

  public long getApkSize() {
    return apk_size;
  }

  public void setApk_size(long apk_size) {
    this.apk_size = apk_size;
  }

}
