/*
 * Ranking card with a header, title, subtitle, action button and three ranking item slots, all
 * exposed as public fields for a binder to fill. inflate builds it from its layout, and the fields
 * stay null until onFinishInflate binds them.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;

public class SubscribeRankingCardView extends RelativeLayout implements BaseView {
  public View headerView;
  public TextView title;
  public TextView subTitle;
  public StatefulButton actionButton;

  public SubscribeRankingCardItemView firstSubItem;
  public SubscribeRankingCardItemView secondSubItem;
  public SubscribeRankingCardItemView thirdSubItem;

  public SubscribeRankingCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeRankingCardView(Context context) {
    super(context);
  }

  public static SubscribeRankingCardView inflate(ViewGroup container) {
    return (SubscribeRankingCardView) ViewInflater.inflate(container, R.layout.subscribe_ranking_card);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    headerView = findViewById(R.id.header_view);
    title = (TextView) findViewById(R.id.title);
    subTitle = (TextView) findViewById(R.id.sub_title);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    // The three slots are fixed by id; each cast requires the layout to place a
    // SubscribeRankingCardItemView at that id.
    firstSubItem = (SubscribeRankingCardItemView) findViewById(R.id.first_sub_item);
    secondSubItem = (SubscribeRankingCardItemView) findViewById(R.id.second_sub_item);
    thirdSubItem = (SubscribeRankingCardItemView) findViewById(R.id.third_sub_item);
  }
}
