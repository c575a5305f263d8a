/*
 * Card describing one app: package name, title and MD5, figures for bytes, memory and storage
 * used, a last-access value and a BackgroundSimilarGroup.
 */
package com.brarofen.xibaibai.model.card;

import com.brarofen.xibaibai.model.http.BackgroundSimilarGroup;

public class UselessAppInfo extends BaseCardModel {

  private long bytesUsed;
  private long lastAccess;
  private String md5;
  private long memoryUsed;
  private String packageName;
  private BackgroundSimilarGroup similarGroup;
  private long storageUsed;
  private String title;

  /**
   * The constructor sets the card type, so every instance reports USELESS_APP without callers
   * setting it.
   */
  public UselessAppInfo() {
    setCardType(CardType.USELESS_APP);
  }

  public long getBytesUsed() {
    return bytesUsed;
  }

  public long getLastAccess() {
    return lastAccess;
  }

  public String getMd5() {
    return md5;
  }

  public long getMemoryUsed() {
    return memoryUsed;
  }

  public String getPackageName() {
    return packageName;
  }

  public BackgroundSimilarGroup getSimilarGroup() {
    return similarGroup;
  }

  public long getStorageUsed() {
    return storageUsed;
  }

  public String getTitle() {
    return title;
  }

  public void setBytesUsed(long bytesUsed) {
    this.bytesUsed = bytesUsed;
  }

  public void setLastAccess(long lastAccess) {
    this.lastAccess = lastAccess;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  /**
   * Takes an int and widens it into the long field, unlike the other size setters, which take
   * long.
   */
  public void setMemoryUsed(int memoryUsed) {
    this.memoryUsed = memoryUsed;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /**
   * Stores the group by reference, not a copy.
   */
  public void setSimilarGroup(BackgroundSimilarGroup similarGroup) {
    this.similarGroup = similarGroup;
  }

  public void setStorageUsed(long storageUsed) {
    this.storageUsed = storageUsed;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
