/*
 * Content card used in search results, offered in six layouts through static factory methods. Only
 * the attrs constructor exists, so instances come from XML inflation. A SearchCardHelper bound to
 * this card is created lazily on first use.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class SearchContentCardView extends ContentCardView {
  private SearchCardHelper helper;

  public SearchContentCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Built on the first call and reused after that, so every caller gets the same helper for this
   * card.
   */
  public final SearchCardHelper getHelper() {
    if (helper == null)
      helper = new SearchCardHelper(this);
    return helper;
  }

  public static SearchContentCardView inflateSearchApp(ViewGroup p) {
    return (SearchContentCardView) ViewInflater.inflate(p, R.layout.card_item_search_app);
  }

  public static SearchContentCardView inflateListGridSection(ViewGroup p) {
    return (SearchContentCardView) ViewInflater.inflate(p, R.layout.card_item_search_list_grid_section);
  }

  public static SearchContentCardView inflateFeed(ViewGroup p) {
    // Only the feed layout turns on withSuggestion, a field inherited from ContentCardView, before
    // returning the card.
    SearchContentCardView lp = (SearchContentCardView) ViewInflater.inflate(p, R.layout.card_item_search_feed);
    lp.withSuggestion = true;
    return lp;
  }

  public static SearchContentCardView inflatePerson(ViewGroup p) {
    return (SearchContentCardView) ViewInflater.inflate(p, R.layout.card_item_search_person);
  }


  public static SearchContentCardView inflateShowMore(ViewGroup p) {
    return (SearchContentCardView) ViewInflater.inflate(p, R.layout.search_show_more_view);
  }

  public static SearchContentCardView inflateVideo(ViewGroup p) {
    return (SearchContentCardView) ViewInflater.inflate(p, R.layout.card_item_search_video);
  }
}
