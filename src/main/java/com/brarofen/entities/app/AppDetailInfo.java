package com.brarofen.entities.app;

import java.util.List;

/**
 * One app as the detail API sends it: the lite data plus screenshots, permissions, the market and
 * the operator's remark.
 */
public class AppDetailInfo extends AppLiteInfo implements IAppDetailInfo {

  private long updatedDate;
  private String permissionGroups;
  private Extra extra;
  private List<String> permissions;
  private List<String> smallScreenshots;
  private List<String> normalScreenshots;

  public long getUpdatedDate() {
    return updatedDate;
  }

  public String getPermissionGroups() {
    return permissionGroups;
  }

  public Extra getExtra() {
    return extra;
  }

  public boolean getAppDetailIsAward() {
    return getAppLiteIsAward();
  }

  /**
   * The market the first apk is downloaded from.
   */
  public String getAppDetailMarket() {
    if (getApks() == null || getApks().isEmpty() || getApks().get(0).getDownloadUrl() == null) {
      return null;
    }
    return getApks().get(0).getDownloadUrl().getMarket();
  }

  public List<String> getAppDetailPermissions() {
    return permissions;
  }

  public List<String> getAppDetailSmallScreenshots() {
    return smallScreenshots;
  }

  public List<String> getAppDetailNormalScreenshots() {
    return normalScreenshots;
  }

  @Override
  public String getAppDetailPackageName() {
    return getPackageName();
  }

  @Override
  public String getAppDetailTitle() {
    return getTitle();
  }

  @Override
  public String getAppDetailIcon() {
    return getAppLiteIcon();
  }

  @Override
  public int getAppDetailVersionCode() {
    return getAppLiteVersionCode();
  }

  @Override
  public String getAppDetailVersionName() {
    return getAppLiteVersionName();
  }

  @Override
  public long getAppDetailSize() {
    return getApks() != null && !getApks().isEmpty() ? getApks().get(0).getBytes() : 0L;
  }

  @Override
  public String getAppDetailDownloadUrl() {
    return getAppLiteDownloadUrl();
  }

  @Override
  public String getAppDetailDescription() {
    return getAppLiteDescription();
  }
}
