package com.brarofen.p4.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.BannerInfo;
import com.brarofen.p4.startpage.feed.CardData;
import com.brarofen.p4.startpage.feed.FeedCardType;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.feed.card.FeedContentModel;
import com.brarofen.p4.subscribe.card.content.SubscribeCard;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start page's cards: a card's type names the generator that parses its content, standalone or
 * attached inside another card; a type the client doesn't know, or an empty content, gives no
 * content model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeCardRulesTest {

  private static CardData card(String type, String content) {
    return new Gson().fromJson("{\"type\": \"" + type + "\", \"title\": \"t\", \"content\": "
        + content + "}", CardData.class);
  }

  @Test
  public void contentParsedByTheTypesGenerator() {
    String app = "{\"packageName\": \"com.example.notes\", \"title\": \"Quick Notes\"}";
    HomeCardModel model = HomeCardModel.create(card("GAME", app));
    assertEquals(FeedCardType.GAME, model.getCardType());
    AppLiteInfo info = (AppLiteInfo) ((FeedContentModel<?>) model.getContentModel()).getData();
    assertEquals("com.example.notes", info.getPackageName());

    String banner = "{\"title\": \"Sale\", \"url\": \"http://a.example/\"}";
    HomeCardModel attached = HomeCardModel.create(card("BANNER", banner), null,
        HomeCardModel.CardPosType.ATTACHED);
    assertTrue(((FeedContentModel<?>) attached.getContentModel()).getData() instanceof BannerInfo);
    // MUSIC has no generator for an attached card.
    assertNull(HomeCardModel.create(card("MUSIC", "{\"title\": \"x\"}"), null,
        HomeCardModel.CardPosType.ATTACHED).getContentModel());
  }

  @Test
  public void unknownTypeOrEmptyContentGivesNoModel() {
    HomeCardModel lowerCase = HomeCardModel.create(card("app", "{\"title\": \"x\"}"));
    assertEquals(FeedCardType.UNKNOWN, lowerCase.getCardType());
    assertNull(lowerCase.getContentModel());
    assertEquals(FeedCardType.UNKNOWN, HomeCardModel.create(card("NEW_KIND", "{}")).getCardType());
    assertNull(HomeCardModel.create(card("APP", "null")).getContentModel());
  }

  @Test
  public void subscriptionCardsKeepTheirChildren() {
    String header = "{\"id\": \"h\", \"type\": \"PUBLISHER\", \"children\": ["
        + "{\"id\": \"p1\", \"content\": {\"publisher\": {\"id\": \"p1\", \"defaultSelected\": true}}},"
        + "{\"id\": \"p2\", \"content\": {\"publisher\": {\"id\": \"p2\"}}}]}";
    HomeCardModel model = HomeCardModel.create(card("SUBSCRIBE_RECOMMENDATION_HEADER", header));
    SubscribeCard content = (SubscribeCard) model.getContentModel();
    assertEquals(2, content.getData().children.size());
    assertTrue(content.getData().children.get(0).content.publisher.defaultSelected);
  }
}
