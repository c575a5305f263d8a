/*
 * List card built on LinearLayout from a ContentCardView header, a container for sub-item views,
 * and left and right buttons, all resolved by id in onFinishInflate. That same step also builds
 * the primary and secondary button configs with this card. The header serves both as the host's
 * header AppCardView and as its BaseView.
 */
package com.brarofen.p4.card.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;

public class ContentListCardView extends LinearLayout implements ListCardHost {

  /**
   * The layout's root must be a ContentListCardView or the cast throws ClassCastException.
   */
  public static ContentListCardView inflate(ViewGroup parent) {
    return (ContentListCardView) ViewInflater.inflate(parent, R.layout.p4_list_card_cover_mini_horizontal);
  }

  private ContentCardView headerView;
  private ViewGroup subItemContainer;
  StatefulButton leftButton;
  StatefulButton rightButton;
  private ButtonStateListener primaryConfig;
  private ButtonStateListener secondaryConfig;

  /**
   * A card built in code through this constructor gets no onFinishInflate call, so its header,
   * container, buttons and configs stay null.
   */
  public ContentListCardView(Context context) {
    super(context);
  }

  public ContentListCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final AppCardView getHeaderView() {
    return headerView;
  }

  @Override
  public final ViewGroup getSubItemContainer() {
    return subItemContainer;
  }

  @Override
  public final BaseView getBaseView() {
    return headerView;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // A missing id leaves the matching field null; getHeaderView and getBaseView then both return
    // null.
    this.headerView = (ContentCardView) this.findViewById(R.id.header_view);
    this.subItemContainer = (ViewGroup) this.findViewById(R.id.sub_item_container);
    this.leftButton = (StatefulButton) this.findViewById(R.id.left_btn);
    this.rightButton = (StatefulButton) this.findViewById(R.id.right_btn);
    this.primaryConfig = new ListCardPrimaryButtonConfig(this);
    this.secondaryConfig = new ListCardSecondaryButtonConfig(this);
  }
}
