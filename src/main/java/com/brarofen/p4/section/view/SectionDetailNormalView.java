/*
 * A LinearLayout that acts as the card container for a detail-page section. After inflation it
 * caches a SectionNormalTitleView as its header and a ViewGroup as its content container. Both
 * getters return null until onFinishInflate has run.
 */
package com.brarofen.p4.section.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.views.CardContainer;
import com.brarofen.utils.ViewInflater;

public class SectionDetailNormalView extends LinearLayout implements CardContainer {

  private SectionNormalTitleView titleView;
  protected ViewGroup contentContainer;

  public SectionDetailNormalView(Context context) {
    super(context);
  }

  public SectionDetailNormalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The three-argument LinearLayout constructor exists only from Honeycomb on, hence the TargetApi
   * marker.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public SectionDetailNormalView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Inflates the recommend section layout under the parent; the cast requires that layout's root
   * to be this class.
   */
  public static SectionDetailNormalView inflate(ViewGroup parent) {
    return (SectionDetailNormalView) ViewInflater.inflate(parent, R.layout.game_detail_recommend_card_section);
  }
  
  // for card container
  @Override
  public final ViewGroup getContentContainer() {
    return contentContainer;
  }

  @Override
  public final BaseView getHeaderView() {
    return titleView;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The header is found by the game_feed_section_container id, so the layout must give that id
    // to a SectionNormalTitleView or the cast fails.
    titleView = ((SectionNormalTitleView) findViewById(R.id.game_feed_section_container));
    contentContainer = (ViewGroup) findViewById(R.id.section_content_container);
  }

}
