/*
 * Recommendation row with an icon, title, subtitle, description, checkbox and a SubscribeButton.
 * It builds a card model wrapping itself and offers its own button as the button state listener,
 * so state updates go straight to that button.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.startpage.view.feed.model.FeedCardModel;
import com.brarofen.p4.startpage.view.feed.model.FeedCardView;
import com.brarofen.utils.ViewInflater;

public class SubscribeRecommendationItemView extends RelativeLayout
    implements FeedCardView {
  /**
   * Unlike the other children this field is private and reachable only through
   * getButtonStateListener.
   */
  private SubscribeButton actionButton;

  /**
   * Package-private, so same-package card models can bind data into these views.
   */
  AsyncImageView icon;
  TextView title;
  TextView subTitle;
  TextView description;
  ImageView checkbox;

  public SubscribeRecommendationItemView(Context context) {
    super(context);
  }

  public SubscribeRecommendationItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeRecommendationItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static SubscribeRecommendationItemView inflate(ViewGroup container) {
    return (SubscribeRecommendationItemView) ViewInflater.inflate(container,
        R.layout.subscribe_recommendation_item_view);
  }

  @Override
  public View getView() {
    return this;
  }


  @Override
  public final FeedCardModel createCardModel() {
    return new RecommendationItemCardModel(this);
  }

  /**
   * Returns null until onFinishInflate has run.
   */
  @Override
  public final ButtonStateListener getButtonStateListener() {
    return actionButton;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    icon = (AsyncImageView) findViewById(R.id.icon);
    title = (TextView) findViewById(R.id.title);
    subTitle = (TextView) findViewById(R.id.sub_title);
    description = (TextView) findViewById(R.id.description);
    checkbox = (ImageView) findViewById(R.id.checkbox);
    // The cast requires the view with this id to be a SubscribeButton.
    actionButton = (SubscribeButton) findViewById(R.id.subset_action_button);
  }
}
