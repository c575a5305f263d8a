/*
 * Content card view that also looks up an adjustable content container and a divider line after
 * inflation and exposes them through getters.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;

public class SubscribeItemCardView extends ContentCardView {
  private View adjustContentContainer;
  private View dividerLine;

  /**
   * This constructor needs an AttributeSet, which is what layout inflation passes.
   */
  public SubscribeItemCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final View getAdjustContentContainer() {
    return this.adjustContentContainer;
  }

  public final View getDividerLine() {
    return this.dividerLine;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.adjustContentContainer = findViewById(R.id.adjust_content_container);
    this.dividerLine = findViewById(R.id.divider_line);
  }
}
