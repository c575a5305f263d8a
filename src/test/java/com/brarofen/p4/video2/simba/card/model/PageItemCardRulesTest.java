package com.brarofen.p4.video2.simba.card.model;

import static org.junit.Assert.assertEquals;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.video2.simba.http.model.Banner;
import com.brarofen.p4.video2.simba.http.model.Card;
import com.brarofen.p4.video2.simba.http.model.PageItem;
import com.brarofen.p4.video2.simba.http.model.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * How a video page's entries become cards: banners first, then a section's head and its videos,
 * then the entry's own video; a card without a video and an empty banner list give no card.
 */
@RunWith(RobolectricTestRunner.class)
public class PageItemCardRulesTest {

  private static Card card(String title) {
    Card card = new Card();
    card.contentType = Card.ContentType.VIDEO;
    if (title != null) {
      card.content = new NetVideoInfo();
      card.content.title = title;
      card.content.type = "TV";
    }
    return card;
  }

  @Test
  public void entriesBecomeBannersSectionHeadsAndVideos() {
    PageItem first = new PageItem();
    first.banners = List.of(new Banner());
    first.section = new Section();
    first.section.title = "This week";
    first.section.cards = List.of(card("A"), card(null), card("B"));
    first.card = card("C");
    PageItem empty = new PageItem();
    empty.banners = new ArrayList<Banner>();
    empty.card = card(null);

    List<String> cards = new ArrayList<String>();
    for (PageItemCardModel item : PageItemCardModel.fromPageItems(List.of(first, empty))) {
      cards.add(item.getCardType() == PageItemCardModel.CardType.SECTION
          ? "section " + item.getSectionModel().getTitle()
          : item.getCardType() == PageItemCardModel.CardType.CARD
              ? "card " + item.getVideoCard().getTitle().toString() : "banner");
    }
    assertEquals(List.of("banner", "section This week", "card A", "card B", "card C"), cards);
    assertEquals(0, PageItemCardModel.fromPageItems(null).size());
  }
}
