/*
 * A LinearLayout section that acts as both a card container and a suggest config. Static inflaters
 * build it from the grid, ranking or no-margin ranking layouts. Inflation caches a
 * SectionNormalTitleView header and a content ViewGroup. The Enabled and NoMargin inflaters also
 * set headerEnabled, which decides the config mode reported for suggest.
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
import com.brarofen.p4.suggest.SuggestViewConfig;
import com.brarofen.utils.ViewInflater;

public class SectionNormalView extends LinearLayout implements SuggestViewConfig, CardContainer {

  private SectionNormalTitleView titleView;
  protected ViewGroup contentContainer;
  /**
   * False by default, so views from inflateGrid, inflateRanking or direct construction report
   * ENABLE_PARENT.
   */
  private boolean headerEnabled;

  public SectionNormalView(Context context) {
    super(context);
  }

  public SectionNormalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public SectionNormalView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static SectionNormalView inflateGrid(ViewGroup parent) {
    return (SectionNormalView) ViewInflater.inflate(parent, R.layout.card_item_list_grid_section);
  }

  /**
   * Uses the same layout as inflateGrid. The flag is set only after inflation returns, so
   * onFinishInflate always sees it as false.
   */
  public static SectionNormalView inflateGridEnabled(ViewGroup parent) {
    SectionNormalView view =
        (SectionNormalView) ViewInflater.inflate(parent, R.layout.card_item_list_grid_section);
    view.headerEnabled = true;
    return view;
  }

  public static SectionNormalView inflateRanking(ViewGroup parent) {
    return (SectionNormalView) ViewInflater.inflate(parent, R.layout.card_item_list_ranking_section);
  }

  public static SectionNormalView inflateRankingEnabled(ViewGroup parent) {
    SectionNormalView view =
        (SectionNormalView) ViewInflater.inflate(parent, R.layout.card_item_list_ranking_section);
    view.headerEnabled = true;
    return view;
  }

  /**
   * Uses its own no-margin layout and always enables the header; there is no variant of it with
   * the header left off.
   */
  public static SectionNormalView inflateRankingNoMargin(ViewGroup parent) {
    SectionNormalView view =
        (SectionNormalView) ViewInflater.inflate(parent, R.layout.card_item_list_ranking_section_no_margin);
    view.headerEnabled = true;
    return view;
  }

  // for suggest
  @Override
  public final ConfigMode getConfigMode() {
    return headerEnabled ? ConfigMode.ENABLE : ConfigMode.ENABLE_PARENT;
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
    // Every layout used by the inflaters must give these ids to these types, or the casts fail; a
    // missing id leaves its field null.
    titleView = ((SectionNormalTitleView) findViewById(R.id.game_feed_section_container));
    contentContainer = (ViewGroup) findViewById(R.id.section_content_container);
  }

}
