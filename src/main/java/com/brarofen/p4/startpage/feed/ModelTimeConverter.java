package com.brarofen.p4.startpage.feed;

/**
 * Marks the card types whose content model carries a time (see {@link FeedCardType}).
 */
public interface ModelTimeConverter {
}
