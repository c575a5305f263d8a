/*
 * Local card that wraps a golden card view: the factory inflates its layout, onFinishInflate looks
 * up the golden_card child, and getGoldenCard hands that child to callers.
 */
package com.brarofen.p4.startpage.view.notifycard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.section.view.GoldenCardView;
import com.brarofen.utils.ViewInflater;

public class DarkKnowledgeLocalCardView extends BaseLocalCardView {

  private GoldenCardView goldenCard;

  public DarkKnowledgeLocalCardView(Context context) {
    super(context);
  }

  public DarkKnowledgeLocalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The layout's root must be a DarkKnowledgeLocalCardView for this cast to succeed.
   */
  public static DarkKnowledgeLocalCardView inflate(ViewGroup parent) {
    return (DarkKnowledgeLocalCardView) ViewInflater.inflate(parent, R.layout.card_item_dark_knowledge);
  }

  /**
   * Null until inflation finishes, and stays null if the layout has no golden_card id.
   */
  public final GoldenCardView getGoldenCard() {
    return goldenCard;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    PhoenixApplication.getLogger();
    GoldenCardView card = goldenCard;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    goldenCard = (GoldenCardView) findViewById(R.id.golden_card);
  }
}
