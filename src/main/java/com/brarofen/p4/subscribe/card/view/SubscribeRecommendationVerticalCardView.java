/*
 * Vertical recommendation card with a header, title, subtitle, action button and three
 * recommendation item rows, all public fields for a binder to fill. inflate builds it from its
 * layout, and onFinishInflate binds every field by id, so the fields are null before inflation
 * finishes.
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

public class SubscribeRecommendationVerticalCardView extends RelativeLayout implements BaseView {
  public View headerLayout;
  public TextView title;
  public TextView subTitle;
  public StatefulButton actionButton;

  public SubscribeRecommendationItemView firstSubItem;
  public SubscribeRecommendationItemView secondSubItem;
  public SubscribeRecommendationItemView thirdSubItem;

  public SubscribeRecommendationVerticalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeRecommendationVerticalCardView(Context context) {
    super(context);
  }

  public SubscribeRecommendationVerticalCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static SubscribeRecommendationVerticalCardView inflate(ViewGroup container) {
    // The cast requires the layout's root to be this class.
    return (SubscribeRecommendationVerticalCardView) ViewInflater.inflate(container,
        R.layout.subscribe_recommendation_vertical_list);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    headerLayout = findViewById(R.id.header_layout);
    title = (TextView) findViewById(R.id.title);
    subTitle = (TextView) findViewById(R.id.sub_title);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    // There are three rows, each found by its own id; each cast requires a
    // SubscribeRecommendationItemView at that id.
    firstSubItem = (SubscribeRecommendationItemView) findViewById(R.id.first_subscribe_item);
    secondSubItem = (SubscribeRecommendationItemView) findViewById(R.id.second_subscribe_item);
    thirdSubItem = (SubscribeRecommendationItemView) findViewById(R.id.third_subscribe_item);
  }
}
