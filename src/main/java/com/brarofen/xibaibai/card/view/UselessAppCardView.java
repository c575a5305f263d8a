/*
 * Content card for a useless app that exposes two layouts for callers to fill, one for similar
 * apps and one for the app's cost. inflate creates it from its layout, and onFinishInflate finds
 * both layouts and highlights the inherited sub action button when present.
 */
package com.brarofen.xibaibai.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class UselessAppCardView extends ContentCardView {

  private LinearLayout similarAppLayout;

  private LinearLayout uselessAppCostLayout;

  public UselessAppCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static UselessAppCardView inflate(final ViewGroup parent) {
    return ( UselessAppCardView ) ViewInflater.inflate(parent, R.layout.xibaibai_card_item_wash_useless_app);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    similarAppLayout = ( LinearLayout ) findViewById(R.id.similar_app_layout);
    uselessAppCostLayout = ( LinearLayout ) findViewById(R.id.useless_app_cost_layout);
    // The sub action button comes from the parent card view and is checked for null before being
    // highlighted.
    if (this.subActionButton != null) {
      subActionButton.setHighlighted(true);
    }
  }

  /**
   * Null until onFinishInflate has run.
   */
  public final LinearLayout getSimilarAppLayout() {
    return this.similarAppLayout;
  }

  public final LinearLayout getUselessAppCostLayout() {
    return this.uselessAppCostLayout;
  }
}
