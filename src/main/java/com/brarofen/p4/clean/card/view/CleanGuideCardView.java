/*
 * A RelativeLayout card inflated from clean_guide_card_view whose child views are looked up once
 * inflation finishes; after that, setTitle and setSubTitle fill its texts and setGuideVisible
 * shows or hides the guide container.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;

public class CleanGuideCardView extends RelativeLayout {

  public static CleanGuideCardView inflate(ViewGroup parent) {
    return (CleanGuideCardView) ViewInflater.inflate(parent, R.layout.clean_guide_card_view);
  }

  public CleanGuideCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public CleanGuideCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CleanGuideCardView(Context context) {
    super(context);
  }

  /**
   * Needs the view to have come from its layout; otherwise titleView is null.
   */
  public final void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public final void setGuideVisible(boolean visible) {
    // Hides the container by collapsing its height to 0 rather than changing its visibility, and
    // restores it with WRAP_CONTENT. The container must already have layout params, which
    // inflation into this layout supplies.
    final ViewGroup.LayoutParams params = guideContainer.getLayoutParams();
    if (visible) {
      params.height = LayoutParams.WRAP_CONTENT;
    } else {
      params.height = 0;
    }
    // Editing the params in place does not trigger a relayout by itself, so a layout pass is
    // requested.
    requestLayout();
  }

  public final void setSubTitle(CharSequence title) {
    subTitleView.setText(title);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    guideContainer = findViewById(R.id.guide_view_container);
    iconView = (ImageView) findViewById(R.id.icon);
    titleView = (TextView) findViewById(R.id.title);
    subTitleView = (TextView) findViewById(R.id.sub_title);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.CARD;
    LoggerV3.CardType cardType = LoggerV3.CardType.CLEAN;
    LoggerV3.CardSubType cardSubType = LoggerV3.CardSubType.CLEAN_GUIDE;
  }

  private View guideContainer;
  public ImageView iconView;
  private TextView titleView;
  private TextView subTitleView;
}
