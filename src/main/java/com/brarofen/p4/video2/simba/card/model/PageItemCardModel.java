package com.brarofen.p4.video2.simba.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

/**
 * Holds one of a banner, a section or a video card; cardType says which getter returns a non-null
 * value, and the other two stay null.
 */
public final class PageItemCardModel implements BaseModel {
  public enum CardType {
    BANNER, SECTION, CARD
  }

  private final CardType cardType;
  private SectionModel sectionModel;
  private VideoCardViewModel videoCard;
  private BannerModel bannerModel;

  /**
   * Package-private constructors fix the type at creation; it cannot change afterwards.
   */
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
}
