package com.brarofen.p4.app.helper;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.startpage.feed.HomeCardModel;

import java.util.Iterator;

/**
 * Readies a page of feed cards for the app vertical's list.
 */
public final class AppCardHelper {

  private AppCardHelper() {}

  /**
   * Drops the cards the server turned off when dropDisabled is set; the page is changed in place
   * and given back.
   */
  public static DataLoader.LoadResult<HomeCardModel> prepareFeedCards(
      DataLoader.LoadResult<HomeCardModel> result, boolean dropDisabled) {
    for (Iterator<HomeCardModel> iterator = result.items.iterator(); iterator.hasNext(); ) {
      HomeCardModel card = iterator.next();
      if (dropDisabled && !card.isEnabled()) {
        iterator.remove();
      }
    }
    return result;
  }
}
