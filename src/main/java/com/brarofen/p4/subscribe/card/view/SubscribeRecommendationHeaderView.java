/*
 * Header row of a recommendation list with a title, subtitle and a select-all button. As a
 * FeedCardView it supplies a card model and a button listener, both built around this view.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.startpage.view.feed.model.FeedCardModel;
import com.brarofen.p4.startpage.view.feed.model.FeedCardView;
import com.brarofen.utils.ViewInflater;

public class SubscribeRecommendationHeaderView extends RelativeLayout
    implements FeedCardView {

  /**
   * Package-private, so same-package classes such as the header card model and the listener can
   * reach these views.
   */
  TextView title;
  TextView subTitle;
  StatefulButton selectAllButton;

  public SubscribeRecommendationHeaderView(Context context) {
    super(context);
  }

  public SubscribeRecommendationHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeRecommendationHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static SubscribeRecommendationHeaderView inflate(ViewGroup container) {
    return (SubscribeRecommendationHeaderView) ViewInflater.inflate(container,
        R.layout.subscribe_recommendation_header_view);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Each call creates a new model wrapping this view; nothing is cached.
   */
  @Override
  public final FeedCardModel createCardModel() {
    return new RecommendationHeaderCardModel(this);
  }

  /**
   * Each call also creates a new listener tied to this view.
   */
  @Override
  public final ButtonStateListener getButtonStateListener() {
    return new SelectAllButtonStateListener(this);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    title = (TextView) findViewById(R.id.title);
    selectAllButton = (StatefulButton) findViewById(R.id.select_all_btn);
    subTitle = (TextView) findViewById(R.id.sub_title);
  }
}
