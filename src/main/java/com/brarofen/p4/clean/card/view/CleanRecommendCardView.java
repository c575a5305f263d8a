/*
 * A RelativeLayout card inflated from card_item_recommend_clean with two controls, a dismiss text
 * view and a StatefulButton action button. Both are found once inflation completes. Callers attach
 * behavior through the getters and use the card itself as its BaseView view.
 */
package com.brarofen.p4.clean.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;

public class CleanRecommendCardView extends RelativeLayout implements BaseView {

  public static CleanRecommendCardView inflate(ViewGroup parent) {
    return (CleanRecommendCardView) ViewInflater.inflate(parent, R.layout.card_item_recommend_clean);
  }

  public CleanRecommendCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CleanRecommendCardView(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Null until the layout has been inflated, since the lookup happens in onFinishInflate.
   */
  public final StatefulButton getActionButton() {
    return actionButton;
  }

  /**
   * Returned as a plain View; callers that need TextView methods must cast it.
   */
  public final View getDismissTextView() {
    return dismissTextView;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Each lookup casts to the type the layout is expected to hold for that id, so a mismatch
    // fails with ClassCastException during inflation rather than later.
    dismissTextView = (TextView) findViewById(R.id.clean_recommend_dismiss_text);
    actionButton = (StatefulButton) findViewById(R.id.action_button);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.CARD;
    LoggerV3.CardType cardType = LoggerV3.CardType.CLEAN;
    LoggerV3.CardSubType cardSubType = LoggerV3.CardSubType.CLEAN_GUIDE;
    TextView dismissView = dismissTextView;
    ViewLogPackage.Element dismissElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action dismissAction = ViewLogPackage.Action.CLEAR;
    StatefulButton button = actionButton;
    ViewLogPackage.Element buttonElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action buttonAction = ViewLogPackage.Action.REDIRECT;
  }

  private TextView dismissTextView;
  private StatefulButton actionButton;

}
