/*
 * Display settings for a section: title, subtitle, banner image, two actions, item and line
 * counts, and a layout code. String getters turn null or empty into an empty string. The action
 * getters return stored values that may be null, and the ints default to 0 when absent. The
 * processor only checks whether layout equals LAYOUT_VERTICAL, so 0, LAYOUT_HORIZONTAL and any
 * other code all take the same path.
 */
package com.brarofen.p4.section.http.model;

import android.text.TextUtils;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public class SectionNormalStyle implements BaseModel, Serializable {

  /**
   * Layout codes. For example, a normal-type card whose style has layout 2 is shown as a rank
   * section with installed apps kept. Layout 1 keeps it a normal section with installed apps moved
   * last.
   */
  public static final int LAYOUT_HORIZONTAL = 1;
  public static final int LAYOUT_VERTICAL = 2;

  private SectionActionInfo action;
  private String bannerImageUrl;
  private SectionActionInfo defaultAction;
  private int displayNum;
  private int layout;
  private int sectionLineNum;
  private String subTitle;
  private String title;

  public SectionActionInfo getAction() {
    return this.action;
  }

  public String getBannerImageUrl() {
    return TextUtils.isEmpty(this.bannerImageUrl) ? "" : this.bannerImageUrl;
  }

  public SectionActionInfo getDefaultAction() {
    return this.defaultAction;
  }

  public int getDisplayNum() {
    return this.displayNum;
  }

  public int getLayout() {
    return this.layout;
  }

  public int getSectionLineNum() {
    return this.sectionLineNum;
  }

  public String getSubTitle() {
    return TextUtils.isEmpty(this.subTitle) ? "" : this.subTitle;
  }

  public String getTitle() {
    return TextUtils.isEmpty(this.title) ? "" : this.title;
  }

  public void setAction(SectionActionInfo action) {
    this.action = action;
  }

  public void setBannerImageUrl(String bannerImageUrl) {
    this.bannerImageUrl = bannerImageUrl;
  }

  public void setDefaultAction(SectionActionInfo defaultAction) {
    this.defaultAction = defaultAction;
  }

  public void setLayout(int layout) {
    this.layout = layout;
  }

  public void setSectionLineNum(int sectionLineNum) {
    this.sectionLineNum = sectionLineNum;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
