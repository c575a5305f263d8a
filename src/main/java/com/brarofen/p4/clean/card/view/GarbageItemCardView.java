/*
 * The item row GarbageAdapter inflates for every child position of type 1, paired with a
 * GarbageItemController and inflated from p4_xibaibai_detail_item_card. It holds an AsyncImageView
 * icon, a check box, title and subtitle texts and a SubActionButton, which are found once
 * inflation finishes and exposed through getters.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.utils.ViewInflater;

public class GarbageItemCardView extends FrameLayout implements BaseView {

  public static GarbageItemCardView inflate(ViewGroup parent) {
    return (GarbageItemCardView) ViewInflater.inflate(parent, R.layout.p4_xibaibai_detail_item_card);
  }

  public GarbageItemCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public GarbageItemCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GarbageItemCardView(Context context) {
    super(context);
  }

  /**
   * The getters return null on an instance not created from its layout, because the fields are set
   * only in onFinishInflate.
   */
  public final AsyncImageView getIconView() {
    return iconView;
  }

  public final CheckBox getCheckBox() {
    return checkBox;
  }

  public final TextView getTitleView() {
    return titleView;
  }

  public final TextView getSubTitleView() {
    return subTitleView;
  }

  public final SubActionButton getSubActionButton() {
    return subActionButton;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The lookups run after super.onFinishInflate so the inflated children exist, and each cast
    // must match the view type in the layout.
    iconView = (AsyncImageView) findViewById(R.id.icon);
    checkBox = (CheckBox) findViewById(R.id.checkbox);
    titleView = (TextView) findViewById(R.id.title);
    subTitleView = (TextView) findViewById(R.id.sub_title);
    subActionButton = (SubActionButton) findViewById(R.id.sub_action_button);
  }

  private AsyncImageView iconView;
  private CheckBox checkBox;
  private TextView titleView;
  private TextView subTitleView;
  private SubActionButton subActionButton;

}
