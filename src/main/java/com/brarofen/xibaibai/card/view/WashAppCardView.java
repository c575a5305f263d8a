/*
 * Content card for a washed app that exposes its wash result detail panel and its expandable
 * panel. inflate builds it from its layout. onFinishInflate looks up both panels and highlights
 * the inherited sub action button when it exists.
 */
package com.brarofen.xibaibai.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ExpandablePanel;

public class WashAppCardView extends ContentCardView {
  private LinearLayout washResultDetailPanel;

  private ExpandablePanel expandablePanel;

  public WashAppCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static WashAppCardView inflate(final ViewGroup parent) {
    return ( WashAppCardView ) ViewInflater.inflate(parent, R.layout.xibaibai_card_item_wash_app);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    washResultDetailPanel = ( LinearLayout ) findViewById(R.id.wash_result_detail_panel);
    expandablePanel = ( ExpandablePanel ) findViewById(R.id.card_expandable_layout);
    // The sub action button is inherited from the parent card view, so it is checked for null
    // before being highlighted.
    if (this.subActionButton != null) {
      subActionButton.setHighlighted(true);
    }
  }

  /**
   * Null until onFinishInflate has run.
   */
  public final ExpandablePanel getExpandablePanel() {
    return expandablePanel;
  }

  public final LinearLayout getWashResultDetailPanel() {
    return washResultDetailPanel;
  }
}
