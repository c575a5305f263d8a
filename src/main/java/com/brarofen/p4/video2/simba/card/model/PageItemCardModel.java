/*
 * Flattens a server page into one ordered list of card models for display. Each model carries
 * exactly one payload: a banner list, a section head or a video card. cardType tells which getter
 * returns non-null, and the other two stay null.
 */
package com.brarofen.p4.video2.simba.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.simba.http.model.Card;
import com.brarofen.p4.video2.simba.http.model.PageItem;

import java.util.ArrayList;
import java.util.List;

public final class PageItemCardModel implements BaseModel {
  public enum CardType {
    BANNER, SECTION, CARD
  }

  private final CardType cardType;
  private SectionModel sectionModel;
  private VideoCardViewModel videoCard;
  private BannerModel bannerModel;

  PageItemCardModel(VideoCardViewModel card) {
    cardType = CardType.CARD;
    videoCard = card;
  }
  
  PageItemCardModel(BannerModel bannerModel) {
    cardType = CardType.BANNER;
    this.bannerModel = bannerModel;
  }

  PageItemCardModel(SectionModel section) {
    cardType = CardType.SECTION;
    this.sectionModel = section;
  }

  public CardType getCardType() {
    return this.cardType;
  }
  
  public BannerModel getBannerModel() {
    return this.bannerModel;
  }
  
  public SectionModel getSectionModel() {
    return this.sectionModel;
  }

  public VideoCardViewModel getVideoCard() {
    return this.videoCard;
  }

  /**
   * The cards of a page's entries, in order: a banner list, a section's head followed by its
   * videos, or a single video. Cards without a video are left out.
   */
  public static List<PageItemCardModel> fromPageItems(List<PageItem> entries) {
    List<PageItemCardModel> items = new ArrayList<PageItemCardModel>();
    if (entries == null) {
      return items;
    }
    // Within each entry the order is banners, then the section head and its cards, then the
    // entry's own card. For example, an entry with two banners, a section of three cards and one
    // card yields 1 + 1 + 3 + 1 = 6 models when every card has content.
    for (PageItem entry : entries) {
      if (entry.banners != null && !entry.banners.isEmpty()) {
        items.add(new PageItemCardModel(new BannerModel(entry.banners)));
      }
      if (entry.section != null) {
        items.add(new PageItemCardModel(new SectionModel(entry.section)));
        if (entry.section.cards != null) {
          for (Card card : entry.section.cards) {
            addCard(items, card);
          }
        }
      }
      addCard(items, entry.card);
    }
    return items;
  }

  private static void addCard(List<PageItemCardModel> items, Card card) {
    // A card whose content is null produces no model, so a section head may be followed by fewer
    // videos than its card count.
    if (card != null && card.content != null) {
      items.add(new PageItemCardModel(new VideoCardViewModel(
          new VideoMetaModel(card.content), CardViewModel.TagType.TAG)));
    }
  }
}
