/*
 * A FrameLayout row inflated from p4_xibaibai_collapsed_detail_item_card. GarbageAdapter inflates
 * it for the type 0 child slot that stands in for a card's hidden items and pairs it with a
 * CollapsedItemController, which reaches the title text through getTitleView.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class CollapsedItemView extends FrameLayout implements BaseView {

  public static CollapsedItemView inflate(ViewGroup parent) {
    return (CollapsedItemView) ViewInflater.inflate(parent,
        R.layout.p4_xibaibai_collapsed_detail_item_card);
  }

  public CollapsedItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public CollapsedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CollapsedItemView(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Looked up after super.onFinishInflate so the inflated children are in place; it stays null
    // if the view is built in code.
    titleView = (TextView) findViewById(R.id.title);
  }

  public final TextView getTitleView() {
    return titleView;
  }

  private TextView titleView;

}
