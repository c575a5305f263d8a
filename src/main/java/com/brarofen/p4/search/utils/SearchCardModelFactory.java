package com.brarofen.p4.search.utils;

import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.MusicCardModel;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.model.SearchResultUniItemModelImpl;

/**
 * Makes the card model of a search result item: the part of its content that its type names.
 */
public final class SearchCardModelFactory {

  private SearchCardModelFactory() {
  }

  public static SearchCardModel create(BaseSearchResultItem item) {
    if (BaseSearchResultItem.SearchCardType.MUSIC.name().equals(item.type)) {
      return new MusicCardModel(item, getContent(item));
    }
    if (BaseSearchResultItem.SearchCardType.UNI.name().equals(item.type)) {
      return new SearchResultUniItemModelImpl(item);
    }
    return new SearchCardModel(item, getContent(item));
  }

  private static Object getContent(BaseSearchResultItem item) {
    BaseSearchResultItem.SearchResultContent content = item.content;
    BaseSearchResultItem.SearchCardType type = BaseSearchResultItem.SearchCardType.parseFrom(item.type);
    if (content == null || type == null) {
      return null;
    }
    switch (type) {
      case APPS:
      case RESERVE:
        return content.appLiteInfo;
      case VIDEOS:
        return content.videoInfo;
      case EBOOKS:
        return content.ebookInfo;
      case WALLPAPERS:
        return content.wallpaper;
      case WEB:
        return content.webSearchModel;
      case UNI:
        return content.uniContentInfo;
      case MUSIC:
        return content.song != null ? content.song : content.album != null ? content.album
            : content.playlist != null ? content.playlist : content.singer;
      case TICKET_SHARE:
        return content.ticketShareInfo;
      case BANNER:
        return content.bannerInfo;
      case PERSON:
        return content.personInfo;
      case RELATED_RECOMMEND:
        return content.sectionNormalViewModel;
      default:
        return null;
    }
  }
}
