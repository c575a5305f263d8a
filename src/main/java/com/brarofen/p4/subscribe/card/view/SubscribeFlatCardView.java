/*
 * Feed card for a flat subscription layout, inflated from either a topic layout or a merge layout.
 * It exposes its header views and three sub-item slots as public fields. onFinishInflate binds all
 * of them by id, so the fields are only usable after inflation.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.startpage.view.feed.view.StartFeedCard;
import com.brarofen.p4.view.CircleAsyncImageView;
import com.brarofen.utils.ViewInflater;

public class SubscribeFlatCardView extends StartFeedCard {

  // flat card
  public TextView title2;
  public TextView subTitle2;
  public TextView description2;
  public CircleAsyncImageView icon2;
  public View flatHeader;
  public View divider;

  public View footerLayout;
  public SubscribeItemCardView firstSubItem;
  public SubscribeItemCardView secondSubItem;
  public SubscribeItemCardView thirdSubItem;

  public SubscribeFlatCardView(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public SubscribeFlatCardView(Context context) {
    super(context);
  }

  public static SubscribeFlatCardView inflate(ViewGroup container, boolean isTopic) {
    // isTopic true picks the topic layout and false picks the merge layout; either layout must
    // have this class as its root for the cast.
    int layoutId = isTopic ? R.layout.card_item_subscribe_flat_topic_card_view
        : R.layout.card_item_subscribe_flat_merge_card_view;

    return (SubscribeFlatCardView) ViewInflater.inflate(container, layoutId);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // findViewById leaves a field null when its id is absent from the chosen layout.
    title2 = (TextView) findViewById(R.id.flat_title);
    subTitle2 = (TextView) findViewById(R.id.flat_subtitle);
    description2 = (TextView) findViewById(R.id.flat_description);
    divider = findViewById(R.id.divider_line);
    icon2 = (CircleAsyncImageView) findViewById(R.id.flat_icon);
    flatHeader = findViewById(R.id.flat_header);

    footerLayout = findViewById(R.id.footer_layout);
    // Each sub-item cast requires the view at that id to be a SubscribeItemCardView.
    firstSubItem = (SubscribeItemCardView) findViewById(R.id.first_sub_item);
    secondSubItem = (SubscribeItemCardView) findViewById(R.id.second_sub_item);
    thirdSubItem = (SubscribeItemCardView) findViewById(R.id.third_sub_item);
  }

}
