/*
 * Reports a card being shown, reusing PageShowEvent's show-event chain and overriding its hooks to
 * add card, content and index data. The constructor fixes the type and element to CARD, so
 * PageShowEvent.report's page tracking, which needs element PAGE, is skipped unless setElement
 * changes it later. Each hook starts from the parent's result, so the url, name and element stay
 * in the view log.
 */
package com.ixvilin.logging;

import android.view.View;

import com.brarofen.logv3.model.packages.CardPackage;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class CardEvent extends PageShowEvent {

  private String cardIdentity;
  private String parentId;
  private String subType;
  private String status;
  private String subStatus;
  private String title;
  private String contentIdentity;
  private Integer index;

  public CardEvent() {
    setType(ShowEvent.Type.CARD);
    setElement(ViewLogPackage.Element.CARD);
  }

  @Override
  public CardEvent setUrlFromView(View view) {
    super.setUrlFromView(view);
    return this;
  }

  public CardEvent setIndex(Integer index) {
    this.index = index;
    return this;
  }

  public CardEvent setCardIdentity(String cardIdentity) {
    this.cardIdentity = cardIdentity;
    return this;
  }

  public CardEvent setParentId(String parentId) {
    this.parentId = parentId;
    return this;
  }

  public CardEvent setSubType(String subType) {
    this.subType = subType;
    return this;
  }

  public CardEvent setSubStatus(String subStatus) {
    this.subStatus = subStatus;
    return this;
  }

  public CardEvent setTitle(String title) {
    this.title = title;
    return this;
  }

  public CardEvent setContentIdentity(String contentIdentity) {
    this.contentIdentity = contentIdentity;
    return this;
  }

  @Override
  protected ExtraPackage.Builder createExtraPackage() {
    // The base extra package already carries the fast-clean and content packages; this adds the
    // card package beside them.
    return super.createExtraPackage().card_package(createCardPackage().build());
  }

  @Override
  protected ContentPackage.Builder createContentPackage() {
    return super.createContentPackage().identity(contentIdentity).title(title);
  }

  protected CardPackage.Builder createCardPackage() {
    return new CardPackage.Builder()
        .identity(cardIdentity)
        .parent_id(parentId)
        .sub_type(subType)
        .status(status)
        .sub_status(subStatus);
  }

  @Override
  protected ViewLogPackage.Builder createViewLogPackage() {
    // Adds the card's position to the parent's url, element and name; a null index still yields an
    // index package.
    return super.createViewLogPackage().index(createIndexPackage().build());
  }

  protected ViewLogPackage.IndexPackage.Builder createIndexPackage() {
    return new ViewLogPackage.IndexPackage.Builder().index(index);
  }
}
