package com.brarofen.p4.app.view.model;

import java.io.Serializable;

/**
 * One item of a feed card (see {@link AppFeedCardModel}); the card only keeps and hands back its
 * items, so an item carries nothing of its own here.
 */
public class AppFeedItemModel implements Serializable {
}
