/*
 * Extends the grid fragment with a search card. When the first page of wallpapers arrives, a card
 * is added once as the list header and bound to that page's first wallpaper. Later pages only
 * append to the grid.
 */
package com.brarofen.p4.wallpaper.fragments;

import android.widget.ListAdapter;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.view.WallpaperSearchCard;

import java.util.List;

public abstract class WallpaperBannerFragment extends WallpaperBaseFragment<Wallpaper> {

  private WallpaperSearchCard searchCard;

  @SuppressWarnings("deprecation")
  @Override
  protected final void appendItems(ListAdapter adapter, int nextStart, List<Wallpaper> data) {
    super.appendItems(adapter, nextStart, data);
    // Only a fetch that starts at position zero and has at least one item rebinds the card; an
    // empty first page leaves any existing card untouched.
    if (nextStart == 0 && !data.isEmpty()) {
      Wallpaper wallpaper = data.get(0);
      // The card is inflated and set as header just once, and later first-page loads reuse it.
      if (searchCard == null) {
        searchCard = WallpaperSearchCard.inflate(listView);
        footerAdapter.setHeader(searchCard);
      }
      searchCard.bind(wallpaper);
      searchCard.setOnClickListener(new SearchCardClickListener(this));

      PhoenixApplication.getLogger();
      WallpaperSearchCard card = searchCard;
    }
  }

}
