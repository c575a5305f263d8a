/*
 * Builds a search result card for universal content and chooses its layout by template. After
 * inflation it finds the app card, the content view and an optional action button, wraps the
 * button in a state listener, and registers itself with the logger as an IAS content card. The
 * UniCard getters hand these parts to the code that binds data.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.search.model.UniContentInfo;
import com.brarofen.utils.ViewInflater;

public class SearchUniCard extends RelativeLayout
  implements UniCard
{
  private ButtonStateListener actionHandler;
  private ContentCardView contentCard;
  private SearchUniCardContentView contentView;

  public SearchUniCard(Context context)
  {
    super(context);
  }

  public SearchUniCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SearchUniCard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static SearchUniCard inflate(ViewGroup parent, UniContentInfo.UniContentTemplate template)
  {
    // Weather, rich and multi-source templates each have their own layout; any other template,
    // including null, falls through to the simple layout.
    if (template == UniContentInfo.UniContentTemplate.WEATHER)
      return (SearchUniCard)ViewInflater.inflate(parent, R.layout.card_search_uni_weather);
    if (template == UniContentInfo.UniContentTemplate.RICH)
      return (SearchUniCard)ViewInflater.inflate(parent, R.layout.card_search_uni_rich);
    if (template == UniContentInfo.UniContentTemplate.MULTI_SOURCE)
      return (SearchUniCard)ViewInflater.inflate(parent, R.layout.card_search_uni_multi_source);
    return (SearchUniCard)ViewInflater.inflate(parent, R.layout.card_search_uni_simple);
  }

  @Override
  public final AppCardView getContentCard()
  {
    return this.contentCard;
  }

  @Override
  public final CardImageHost getContentView()
  {
    return this.contentView;
  }

  @Override
  public final ButtonStateListener getActionHandler()
  {
    return this.actionHandler;
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // A layout that lacks either id leaves the matching getter returning null.
    this.contentCard = ((ContentCardView)findViewById(R.id.app));
    this.contentView = ((SearchUniCardContentView)findViewById(R.id.content));
    // A layout may have no action button, so the handler stays null when the button is missing and
    // getActionHandler then returns null.
    StatefulButton actionButton = (StatefulButton)findViewById(R.id.action_button);
    if (actionButton != null)
      this.actionHandler = new UniCardButtonStateListener(this, actionButton);
    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.IAS_CONTENT);
  }
}
