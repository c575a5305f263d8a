/*
 * A LinearLayout card inflated from p4_xibaibai_clean_result_card. Once inflation finishes it
 * finds its title, subtitle, picture, cleaned-size text and StatefulButton action button, exposes
 * each through a getter and returns itself as its BaseView view.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;

public class ResultCardView extends LinearLayout implements BaseView {

  public static ResultCardView inflate(ViewGroup parent) {
    return (ResultCardView) ViewInflater.inflate(parent, R.layout.p4_xibaibai_clean_result_card);
  }

  public ResultCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ResultCardView(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // All ids carry the result_ prefix, and each cast must match the view type in the layout, or
    // inflation fails with ClassCastException.
    titleView = (TextView) findViewById(R.id.result_title);
    subTitleView = (TextView) findViewById(R.id.result_sub_title);
    subPicView = (ImageView) findViewById(R.id.result_sub_pic);
    cleanedSizeView = (TextView) findViewById(R.id.result_cleaned_size);
    actionButton = (StatefulButton) findViewById(R.id.result_action_button);
  }

  /**
   * These getters return null for an instance built through a constructor rather than inflated,
   * since only onFinishInflate sets the fields.
   */
  public final TextView getTitleView() {
    return titleView;
  }

  public final TextView getSubTitleView() {
    return subTitleView;
  }

  public final ImageView getSubPicView() {
    return subPicView;
  }

  public final TextView getCleanedSizeView() {
    return cleanedSizeView;
  }

  public final StatefulButton getActionButton() {
    return actionButton;
  }

  private TextView titleView;
  private TextView subTitleView;
  private ImageView subPicView;
  private TextView cleanedSizeView;
  private StatefulButton actionButton;

}
