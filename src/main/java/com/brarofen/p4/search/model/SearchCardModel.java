package com.brarofen.p4.search.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * One card of the search results: the result item it was made from and the model that its card
 * view binds (an app, a video, a wallpaper…, see SearchCardModelFactory).
 */
public class SearchCardModel implements BaseModel, Serializable {

  private final BaseSearchResultItem item;
  private final Object cardModel;

  protected SearchCardModel() {
    this(null, null);
  }

  public SearchCardModel(BaseSearchResultItem item, Object cardModel) {
    this.item = item;
    this.cardModel = cardModel;
  }

  public final BaseSearchResultItem getItem() {
    return item;
  }

  public Object getCardModel() {
    return cardModel;
  }

  public String getId() {
    return item == null ? null : item.id;
  }

  /**
   * The card's type; null for a type this client doesn't know.
   */
  public BaseSearchResultItem.SearchCardType getType() {
    return item == null ? null : BaseSearchResultItem.SearchCardType.parseFrom(item.type);
  }

  public BaseSearchResultItem.SearchCardStyle getStyle() {
    return BaseSearchResultItem.SearchCardStyle.parseFrom(item == null ? null : item.cardStyle);
  }

  /**
   * An invisible card is held back behind the "show more" footer.
   */
  public boolean isVisible() {
    return item == null || item.visible;
  }
}
