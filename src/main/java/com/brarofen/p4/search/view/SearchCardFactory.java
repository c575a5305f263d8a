package com.brarofen.p4.search.view;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.model.UniContentInfo;

/**
 * The card view of each kind of search result, and its view type (one per result type, and one
 * more for results of a type this client doesn't know).
 */
public final class SearchCardFactory {

  private SearchCardFactory() {}

  public static BaseView createView(SearchCardModel model, ViewGroup container) {
    BaseSearchResultItem.SearchCardType type = model.getType();
    if (type == null) {
      return SearchContentCardView.inflateFeed(container);
    }
    switch (type) {
      case APPS:
      case RESERVE:
        return SearchContentCardView.inflateSearchApp(container);
      case VIDEOS:
      case VIDEO_EPISODES:
        return SearchContentCardView.inflateVideo(container);
      case PERSON:
      case PERSON_PRODUCT:
        return SearchContentCardView.inflatePerson(container);
      case RELATED_RECOMMEND:
        return SearchContentCardView.inflateListGridSection(container);
      case UNI:
        return SearchUniCard.inflate(container, getTemplate(model));
      default:
        return SearchContentCardView.inflateFeed(container);
    }
  }

  /** A uni card's view type is one per template, after the types' own and the unknown one. */
  public static int getViewType(SearchCardModel model) {
    BaseSearchResultItem.SearchCardType type = model.getType();
    if (type == BaseSearchResultItem.SearchCardType.UNI) {
      return BaseSearchResultItem.SearchCardType.values().length + 1 + getTemplate(model).ordinal();
    }
    return type == null ? BaseSearchResultItem.SearchCardType.values().length : type.ordinal();
  }

  private static UniContentInfo.UniContentTemplate getTemplate(SearchCardModel model) {
    Object content = model.getCardModel();
    return content instanceof UniContentInfo
        ? UniContentInfo.UniContentTemplate.getTemplate(((UniContentInfo) content).template)
        : UniContentInfo.UniContentTemplate.SIMPLE;
  }
}
