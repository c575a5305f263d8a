/*
 * Sub-item card for ranking lists; it adds a ranking text view, bound after inflation, to the item
 * card's container and divider.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;

public class SubscribeRankingCardItemView extends SubscribeItemCardView {

  private TextView rankingText;

  public SubscribeRankingCardItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Returns null before onFinishInflate has run.
   */
  public final TextView getRankingView() {
    return rankingText;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    rankingText = (TextView) findViewById(R.id.ranking);
  }
}
