/*
 * A content card for a mini ranking entry that inflates its layout and, after inflation, caches
 * its card_ranking text view. getRankingView returns null until onFinishInflate has run.
 */
package com.brarofen.p4.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class SectionRankingItemView extends ContentCardView {

  public SectionRankingItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SectionRankingItemView inflate(ViewGroup parent) {
    // The cast requires the layout root to be this class; XML inflation builds it through the
    // context-and-attributes constructor.
    return (SectionRankingItemView) ViewInflater.inflate(parent, R.layout.card_item_ranking_app_mini);
  }

  public final TextView getRankingView() {
    return rankingView;
  }

  private TextView rankingView;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    rankingView = (TextView) findViewById(R.id.card_ranking);
  }

}
