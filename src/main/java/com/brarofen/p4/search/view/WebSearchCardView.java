/*
 * Card view for one web search result, exposing title, description and site text views that
 * callers fill through the getters. The three references are assigned only in onFinishInflate, so
 * they stay null unless the view comes from a layout, as create provides. Finishing inflation also
 * registers the card with the application logger.
 */
package com.brarofen.p4.search.view;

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
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;

public class WebSearchCardView extends RelativeLayout implements BaseView {

  private TextView titleText;
  private TextView descriptionText;
  private TextView siteText;

  public WebSearchCardView(Context context) {
    super(context);
  }

  public WebSearchCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WebSearchCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static WebSearchCardView create(ViewGroup parent) {
    // The cast requires the layout root to be this class.
    return (WebSearchCardView) ViewInflater.inflate(parent, R.layout.aa_phoenix4_web_search_card_layout);
  }

  /**
   * Null for a view built directly with a constructor, since only onFinishInflate assigns this
   * field.
   */
  public final TextView getTitleText() {
    return titleText;
  }

  public final TextView getSiteText() {
    return siteText;
  }

  public final TextView getDescriptionText() {
    return descriptionText;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    // findViewById returns null if the inflated layout lacks one of these IDs, and the getters
    // then return that null.
    titleText = (TextView) findViewById(R.id.web_search_title_text);
    descriptionText = (TextView) findViewById(R.id.web_search_description_text);
    siteText = (TextView) findViewById(R.id.web_search_site_text);

    LoggerV3 logger = PhoenixApplication.getLogger();
    LogModule module = LogModule.CARD;
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    // Registers this view as a card of type WEB each time inflation finishes.
    logger.withCard(this, LoggerV3.CardType.WEB);
  }

}
