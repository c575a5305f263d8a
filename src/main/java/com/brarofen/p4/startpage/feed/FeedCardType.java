/*
 * Catalogue of home-feed card kinds. Each constant pairs a type name with up to two
 * CardModelGenerator instances, one for a standalone card and one for a card attached inside
 * another, plus an optional ModelTimeConverter. HomeCardModel resolves a card's type string with
 * valueOf, and FeedModelFactory picks the generator that matches the card's CardPosType; a null
 * generator there yields no content model. Each generator is built once, when the enum class
 * loads, and is shared by every card of that kind.
 */
package com.brarofen.p4.startpage.feed;

import android.text.TextUtils;

import com.brarofen.p4.startpage.feed.card.AppCardGenerator;
import com.brarofen.p4.startpage.feed.card.AppMiniCardGenerator;
import com.brarofen.p4.startpage.feed.card.AppSubCardGenerator;
import com.brarofen.p4.startpage.feed.card.AppUpdateCardGenerator;
import com.brarofen.p4.startpage.feed.card.BackupCardGenerator;
import com.brarofen.p4.startpage.feed.card.BannerCardGenerator;
import com.brarofen.p4.startpage.feed.card.BannerSubCardGenerator;
import com.brarofen.p4.startpage.feed.card.CardListCardGenerator;
import com.brarofen.p4.startpage.feed.card.DarkKnowledgeCardGenerator;
import com.brarofen.p4.startpage.feed.card.DiversionCardGenerator;
import com.brarofen.p4.startpage.feed.card.EbookCardGenerator;
import com.brarofen.p4.startpage.feed.card.FreeFlowCardGenerator;
import com.brarofen.p4.startpage.feed.card.GuideCardGenerator;
import com.brarofen.p4.startpage.feed.card.MicroBannerCardGenerator;
import com.brarofen.p4.startpage.feed.card.MusicCardGenerator;
import com.brarofen.p4.startpage.feed.card.PublisherSubCardGenerator;
import com.brarofen.p4.startpage.feed.card.PublisherTimeConverter;
import com.brarofen.p4.startpage.feed.card.SectionDiversionCardGenerator;
import com.brarofen.p4.startpage.feed.card.SectionInnerCustomItemGenerator;
import com.brarofen.p4.startpage.feed.card.SectionListCardGenerator;
import com.brarofen.p4.startpage.feed.card.SelfUpdateCardGenerator;
import com.brarofen.p4.startpage.feed.card.SettingsCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribeEntranceCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribeFeedCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribeFeedTimeConverter;
import com.brarofen.p4.startpage.feed.card.SubscribeFeedTopicCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribePopularCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribeProfileIntroCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribeProfileIntroTimeConverter;
import com.brarofen.p4.startpage.feed.card.SubscribePublisherContentCardGenerator;
import com.brarofen.p4.startpage.feed.card.SubscribePublisherContentTimeConverter;
import com.brarofen.p4.startpage.feed.card.SubscribeTopAppCardGenerator;
import com.brarofen.p4.startpage.feed.card.TinyBannerCardGenerator;
import com.brarofen.p4.startpage.feed.card.UpdateNoteCardGenerator;
import com.brarofen.p4.startpage.feed.card.VideoCardGenerator;
import com.brarofen.p4.startpage.feed.card.VideoSubCardGenerator;
import com.brarofen.p4.subscribe.card.controller.OnBoardListener;
import com.brarofen.p4.subscribe.card.controller.SubscribeRecommendationController;
import com.brarofen.p4.subscribe.card.controller.SubscribeRecommendationHeaderController;

public enum FeedCardType
{
  /**
   * BANNER, APP, GAME and VIDEO are the only kinds with generators for both positions. GAME uses
   * the same generator classes as APP, though each constant holds its own instances.
   */
  BANNER("BANNER", new BannerCardGenerator(), new BannerSubCardGenerator()),
  APP("APP", new AppCardGenerator(), new AppSubCardGenerator()),
  GAME("GAME", new AppCardGenerator(), new AppSubCardGenerator()),
  VIDEO("VIDEO", new VideoCardGenerator(), new VideoSubCardGenerator()),
  /**
   * A null second generator means an ATTACHED card of this kind gets a null content model, while
   * an INDEPENDENT card is built by the first generator.
   */
  MUSIC("MUSIC", new MusicCardGenerator(), null),
  EBOOK("EBOOK", new EbookCardGenerator(), null),
  DIVERSION("DIVERSION", new DiversionCardGenerator(), null),
  CARD_LIST("CARD_LIST", new CardListCardGenerator(), null),
  SECTION_DIVERSION("SECTION_DIVERSION", new SectionDiversionCardGenerator(), null),
  SECTION_LIST("SECTION_LIST", new SectionListCardGenerator(), null),
  /**
   * Attached only: the null first generator leaves an INDEPENDENT card of this kind without a
   * content model.
   */
  SECTION_INNER_CUSTOM_ITEM("SECTION_INNER_CUSTOM_ITEM", null, new SectionInnerCustomItemGenerator()),

  APP_UPDATE("APP_UPDATE", new AppUpdateCardGenerator(), null),
  BACKUP("BACKUP", new BackupCardGenerator(), null),
  SELF_UPDATE("SELF_UPDATE", new SelfUpdateCardGenerator(), null),
  FREE_FLOW("FREE_FLOW", new FreeFlowCardGenerator(), null),
  GUIDE("GUIDE", new GuideCardGenerator(), null),
  APP_MINI("APP_MINI", null, new AppMiniCardGenerator()),

  // for 订阅
  SUBSCRIBE_RECOMMENDATION("SUBSCRIBE_RECOMMENDATION", new SubscribeRecommendationController(), null),
  SUBSCRIBE_RECOMMENDATION_HEADER("SUBSCRIBE_RECOMMENDATION_HEADER", new SubscribeRecommendationHeaderController(), null),
  SUBSCRIBE_RECOMMENDATION_ITEM("SUBSCRIBE_RECOMMENDATION_ITEM", new OnBoardListener(), null),

  /**
   * The subscription feed kinds and PUBLISHER are the only ones that carry a ModelTimeConverter;
   * every other constant gets null through the three-argument constructor.
   */
  SUBSCRIBE_FEED("SUBSCRIBE_FEED", new SubscribeFeedCardGenerator(), null, new SubscribeFeedTimeConverter()),
  SUBSCRIBE_FEED_MERGE("SUBSCRIBE_FEED_MERGE", new SubscribeFeedCardGenerator(), null, new SubscribeFeedTimeConverter()),
  SUBSCRIBE_FEED_TOPIC("SUBSCRIBE_FEED_TOPIC", new SubscribeFeedTopicCardGenerator(), null, new SubscribeFeedTimeConverter()),
  SUBSCRIBE_TOP_APP("SUBSCRIBE_TOP_APP", new SubscribeTopAppCardGenerator(), null, new SubscribeFeedTimeConverter()),
  SUBSCRIBE_POPULAR("SUBSCRIBE_POPULAR", new SubscribePopularCardGenerator(), null, new SubscribeFeedTimeConverter()),
  SUBSCRIBE_PUBLISHER_CONTENT("SUBSCRIBE_PUBLISHER_CONTENT", new SubscribePublisherContentCardGenerator(), null, new SubscribePublisherContentTimeConverter()),
  SUBSCRIBE_ENTRANCE("SUBSCRIBE_ENTRANCE", new SubscribeEntranceCardGenerator(), null, new SubscribeFeedTimeConverter()),
  SUBSCRIBE_PROFILE_INTRO("SUBSCRIBE_PROFILE_INTRO", new SubscribeProfileIntroCardGenerator(), null, new SubscribeProfileIntroTimeConverter()),

  /**
   * Attached only, like APP_MINI, but with its own time converter.
   */
  PUBLISHER("PUBLISHER", null, new PublisherSubCardGenerator(), new PublisherTimeConverter()),

  SETTINGS("SETTINGS", new SettingsCardGenerator(), null),

  /**
   * This is the fallback HomeCardModel picks for an empty or unrecognised type string. With no
   * generators, it always yields a null content model under the default factory.
   */
  UNKNOWN("UNKNOWN", null, null),

  TINY_BANNER("TINY_BANNER", new TinyBannerCardGenerator(), null),

  MICRO_BANNER("MICRO_BANNER", new MicroBannerCardGenerator(), null),

  UPDATE_NOTE("UPDATE_NOTE", new UpdateNoteCardGenerator(), null),

  DARK_KNOWLEDGE("DARK_KNOWLEDGE", new DarkKnowledgeCardGenerator(), null),

  ;

  /**
   * Null for every kind outside the subscription feed group and PUBLISHER.
   */
  private final ModelTimeConverter baseModel2TimeConverter;
  private final CardModelGenerator feedCardGenerator;
  /**
   * This string matches each constant's identifier. However, valueOf lookups use the identifier
   * itself, so this string alone does not decide which constant a type string resolves to.
   */
  private final String name;
  private final CardModelGenerator subFeedCardGenerator;

  /**
   * Used by kinds with no time converter; it forwards null for the converter.
   */
  private FeedCardType(String name, CardModelGenerator feedCardGenerator, CardModelGenerator subFeedCardModelGenerator)
  {
    this(name, feedCardGenerator, subFeedCardModelGenerator, null);
  }

  private FeedCardType(String name,
                       CardModelGenerator feedCardGenerator,
                       CardModelGenerator subFeedCardModelGenerator,
                       ModelTimeConverter baseModel2TimeConverter)
  {
    this.name = name;
    this.feedCardGenerator = feedCardGenerator;
    this.subFeedCardGenerator = subFeedCardModelGenerator;
    this.baseModel2TimeConverter = baseModel2TimeConverter;

    // Only the name is checked; null generators are allowed and are left for callers to handle.
    // Because constants are built during enum class initialisation, an empty name here would make
    // loading FeedCardType fail.
    if (TextUtils.isEmpty(name))
    {
      throw new IllegalArgumentException("name can not be null and feedCardGenerator can not be null");
    }
  }

  public final ModelTimeConverter getBaseModel2TimeConverter()
  {
    return baseModel2TimeConverter;
  }

  /**
   * Null for APP_MINI, SECTION_INNER_CUSTOM_ITEM, PUBLISHER and UNKNOWN, so check the result
   * before calling createModel.
   */
  public final CardModelGenerator getFeedCardGenerator()
  {
    return feedCardGenerator;
  }

  public final String getName()
  {
    return name;
  }

  /**
   * Non-null only for BANNER, APP, GAME, VIDEO, SECTION_INNER_CUSTOM_ITEM, APP_MINI and PUBLISHER.
   */
  public final CardModelGenerator getSubFeedCardGenerator()
  {
    return subFeedCardGenerator;
  }
}
