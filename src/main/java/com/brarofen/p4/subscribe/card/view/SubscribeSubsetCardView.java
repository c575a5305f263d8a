/*
 * A feed card that shows one subscription subset: a header with icon, name, date and action text,
 * a stateful action button, up to three item rows, and a footer with an entrance label and
 * divider. The layout is built by inflate, and onFinishInflate then fills the public view fields.
 * The card hands out one button-state listener, which is created on first request and then reused.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.startpage.view.feed.view.StartFeedCard;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CircleAsyncImageView;

public class SubscribeSubsetCardView extends StartFeedCard {

  StatefulButton actionButton4;
  public TextView actionText;
  public TextView nameText;
  public CircleAsyncImageView iconView;
  public TextView dateText;
  public TextView entranceText;
  public View headerLayout;
  public View footerLayout;

  public SubscribeItemCardView firstItemView;
  public SubscribeItemCardView secondItemView;
  public SubscribeItemCardView thirdItemView;

  public View footerDivider;

  /**
   * Stays null until getButtonStateListener first runs, so only one SubscribeSubsetCardView-backed
   * listener is ever built per card.
   */
  private ButtonStateListener buttonStateListener;

  @Override
  public final ButtonStateListener getButtonStateListener() {
    if (buttonStateListener == null) {
      buttonStateListener = new SubsetCardButtonStateListener(this);
    }
    return buttonStateListener;
  }

  public static SubscribeSubsetCardView inflate(ViewGroup parent) {
    // The cast only succeeds if the root of card_item_subscribe_subset is this class. Otherwise a
    // ClassCastException is thrown here.
    return (SubscribeSubsetCardView) ViewInflater.inflate(parent, R.layout.card_item_subscribe_subset);
  }

  public SubscribeSubsetCardView(Context context) {
    super(context);
  }

  public SubscribeSubsetCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    // Every view field below is set only after inflation finishes. Code that reads these fields
    // before this point sees null.
    super.onFinishInflate();

    nameText = (TextView) findViewById(R.id.subset_name);
    actionText = (TextView) findViewById(R.id.subset_action);
    dateText = (TextView) findViewById(R.id.subset_date);
    entranceText = (TextView) findViewById(R.id.entrance);
    iconView = (CircleAsyncImageView) findViewById(R.id.subset_icon);
    actionButton4 = (StatefulButton) findViewById(R.id.subset_action_button);
    footerLayout = findViewById(R.id.footer_layout);
    headerLayout = findViewById(R.id.header_layout);

    // The three item slots are fixed child views of the layout. A caller showing fewer items must
    // hide the unused ones itself.
    firstItemView = (SubscribeItemCardView) findViewById(R.id.first_subscribe_item);
    secondItemView = (SubscribeItemCardView) findViewById(R.id.second_subscribe_item);
    thirdItemView = (SubscribeItemCardView) findViewById(R.id.third_subscribe_item);

    footerDivider = findViewById(R.id.footer_divider);
  }

}
