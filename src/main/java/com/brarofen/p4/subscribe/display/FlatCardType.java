/*
 * Links each flat-card style to the generator that builds its view. Plain layouts use
 * LayoutCardGenerator and item rows use ItemCardGenerator, each given a layout resource.
 * Collection, footer and entrance cards use generators that take no layout argument. Callers pick
 * a constant and call getCardGenerator to build the card.
 */
package com.brarofen.p4.subscribe.display;

import com.ixvilin.R;
import com.brarofen.p4.subscribe.display.generator.ActionFooterGenerator;
import com.brarofen.p4.subscribe.display.generator.CardGenerator;
import com.brarofen.p4.subscribe.display.generator.EntranceGenerator;
import com.brarofen.p4.subscribe.display.generator.ItemCardGenerator;
import com.brarofen.p4.subscribe.display.generator.LayoutCardGenerator;
import com.brarofen.p4.subscribe.display.generator.PublisherItemGenerator;

public enum FlatCardType {

  INLINE_HEADER(new LayoutCardGenerator(R.layout.flat_card_inline_header)),
  TOPIC_DESC_ITEM(new LayoutCardGenerator(R.layout.flat_card_topic_desc_item)),
  RICH_NORMAL_ITEM(new ItemCardGenerator(R.layout.flat_card_rich_normal_item)),
  /**
   * Each _BOTTOM constant pairs with the constant above it but points to its own layout resource,
   * which is used for the last row of a group.
   */
  RICH_NORMAL_ITEM_BOTTOM(new ItemCardGenerator(R.layout.flat_card_rich_normal_item_bottom)),
  RICH_HIGH_ITEM(new ItemCardGenerator(R.layout.flat_card_rich_high_item)),
  RICH_HIGH_ITEM_BOTTOM(new ItemCardGenerator(R.layout.flat_card_rich_high_item_bottom)),
  SIMPLE_NORMAL_ITEM(new ItemCardGenerator(R.layout.flat_card_simple_normal_item)),
  SIMPLE_NORMAL_ITEM_BOTTOM(new ItemCardGenerator(R.layout.flat_card_simple_normal_item_bottom)),
  SIMPLE_HIGH_ITEM(new ItemCardGenerator(R.layout.flat_card_simple_high_item)),
  SIMPLE_HIGH_ITEM_BOTTOM(new ItemCardGenerator(R.layout.flat_card_simple_high_item_bottom)),
  COLLECTION_ITEM(new CollectionItemGenerator()),
  INLINE_ACTION_FOOTER(new ActionFooterGenerator()),
  COLORFUL_HEADER(new LayoutCardGenerator(R.layout.flat_card_colorful_header)),
  ENTRANCE(new EntranceGenerator()),
  PUBLISHER_ITEM(new PublisherItemGenerator(R.layout.flat_card_publisher_item)),
  PUBLISHER_ITEM_BOTTOM(new PublisherItemGenerator(R.layout.flat_card_publisher_item_bottom));

  /**
   * Each enum constant is built once, so every user of a constant shares this one generator
   * instance.
   */
  private final CardGenerator cardGenerator;

  FlatCardType(CardGenerator generator) {
    cardGenerator = generator;
  }

  public final CardGenerator getCardGenerator() {
    return cardGenerator;
  }

}
