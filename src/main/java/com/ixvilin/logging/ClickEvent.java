/*
 * Reports a click on a view element, such as a card or a navigation control, as a click event
 * wrapping a view-log package with url, index, name, action and element. Card and content details
 * go into the extra package through the ReportEvent hooks, so one event carries both. Setters
 * return this for chaining, and the open and back helpers preset a navigation redirect with a
 * fixed name. Unset fields stay null, except url, which starts as a single backslash.
 */
package com.ixvilin.logging;

import android.view.View;

import com.ixvilin.report.ReportEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.CardPackage;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class ClickEvent extends ReportEvent {

  private String cardIdentity;
  private String parentId;
  private String status;
  private String subStatus;
  private String subType;
  private String contentIdentity;
  private String title;
  private String url = "\\";
  private Integer index;
  private String name;
  private ViewLogPackage.Element element;
  private ViewLogPackage.Action action;

  public ClickEvent() {}

  public ClickEvent setUrlFromView(View view) {
    // The url becomes the title ViewUtils derives from the view, replacing the backslash default.
    this.url = ViewUtils.getViewTitle(view);
    return this;
  }

  public ClickEvent setAction(ViewLogPackage.Action action) {
    this.action = action;
    return this;
  }

  public ClickEvent setElement(ViewLogPackage.Element element) {
    this.element = element;
    return this;
  }

  public ClickEvent setIndex(Integer index) {
    this.index = index;
    return this;
  }

  public ClickEvent setStatus(String status) {
    this.status = status;
    return this;
  }

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    // Runs after buildEvent has set the extra package, so the event package added here sits beside
    // the card and content packages.
    builder.event_package(createEventPackage().build());
  }

  public ClickEvent setSubStatus(String subStatus) {
    this.subStatus = subStatus;
    return this;
  }

  public ClickEvent setCardIdentity(String id) {
    this.cardIdentity = id;
    return this;
  }

  public ClickEvent setParentId(String parentId) {
    this.parentId = parentId;
    return this;
  }

  public ClickEvent setSubType(String subType) {
    this.subType = subType;
    return this;
  }

  public ClickEvent setContentIdentity(String identity) {
    this.contentIdentity = identity;
    return this;
  }

  @Override
  protected ExtraPackage.Builder createExtraPackage() {
    // Adds the card package to the base extra package, which already holds the fast-clean package
    // and the content package from createContentPackage below.
    return super.createExtraPackage().card_package(createCardPackage().build());
  }

  public ClickEvent setTitle(String title) {
    this.title = title;
    return this;
  }

  public ClickEvent setName(String name) {
    this.name = name;
    return this;
  }

  @Override
  protected ContentPackage.Builder createContentPackage() {
    return super.createContentPackage().identity(contentIdentity).title(title);
  }

  protected EventPackage.Builder createEventPackage() {
    return new EventPackage.Builder().click_event(createClickEvent().build());
  }

  protected com.brarofen.logv3.model.packages.ClickEvent.Builder createClickEvent() {
    // The logging model's own ClickEvent shares this class's simple name, so it is written fully
    // qualified here.
    return new com.brarofen.logv3.model.packages.ClickEvent.Builder().click(createViewLogPackage().build());
  }

  protected CardPackage.Builder createCardPackage() {
    return new CardPackage.Builder()
        .identity(cardIdentity)
        .parent_id(parentId)
        .status(status)
        .sub_status(subStatus)
        .sub_type(subType);
  }

  protected ViewLogPackage.Builder createViewLogPackage() {
    // The view log of each click gets a url package and an index package, even when index was
    // never set.
    return new ViewLogPackage.Builder()
        .url_package(createUrlPackage().build())
        .index(createIndexPackage().build())
        .name(name)
        .action(action)
        .element(element);
  }

  protected ViewLogPackage.IndexPackage.Builder createIndexPackage() {
    return new ViewLogPackage.IndexPackage.Builder().index(index);
  }

  protected UrlPackage.Builder createUrlPackage() {
    return new UrlPackage.Builder().url(url);
  }

  public ClickEvent openRecommendation() {
    // Passes null to setUrlFromView, so the url becomes whatever ViewUtils.getViewTitle returns
    // for no view; the three helpers below follow the same pattern with their own names.
    return setUrlFromView(null)
        .setName("APPS_RECOMMENDATION")
        .setElement(ViewLogPackage.Element.NAVIGATION)
        .setAction(ViewLogPackage.Action.REDIRECT);
  }

  public ClickEvent openUninstall() {
    return setUrlFromView(null).
        setName("APPS_UNINSTALL")
        .setElement(ViewLogPackage.Element.NAVIGATION)
        .setAction(ViewLogPackage.Action.REDIRECT);
  }

  public ClickEvent openSetting() {
    return setUrlFromView(null)
        .setName("SETTING")
        .setElement(ViewLogPackage.Element.NAVIGATION)
        .setAction(ViewLogPackage.Action.REDIRECT);
  }

  public ClickEvent goBack() {
    return setUrlFromView(null)
        .setName("BACK")
        .setElement(ViewLogPackage.Element.NAVIGATION)
        .setAction(ViewLogPackage.Action.REDIRECT);
  }

}
