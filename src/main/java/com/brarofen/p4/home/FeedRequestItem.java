package com.brarofen.p4.home;

/**
 * One thing a feed request tells the server besides its paging, described as "Name: value", e.g.
 * "HideFeedItem: a,b"; a null description adds nothing.
 */
public interface FeedRequestItem {

  String getDescription();
}
