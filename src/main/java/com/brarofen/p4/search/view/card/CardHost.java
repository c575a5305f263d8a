package com.brarofen.p4.search.view.card;

import com.brarofen.p4.wallpaper.model.Wallpaper;

import java.util.List;

/**
 * What the search result cards ask of the list that holds them.
 */
public final class CardHost {

  private CardHost() {}

  public interface CardListener {
    /** The wallpapers among the results, so that a wallpaper card can page through all of them. */
    List<Wallpaper> getWallpapers();
  }
}
