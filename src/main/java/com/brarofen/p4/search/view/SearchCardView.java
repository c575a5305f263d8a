/*
 * Card for one app search result, holding an app content card and an in-app content section that
 * are both looked up by id in the search_card_view_app layout. Each getter searches the view tree
 * again instead of caching the result.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;

public class SearchCardView extends LinearLayout implements SearchCardLayout {

  public SearchCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SearchCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchCardView(Context context) {
    super(context);
  }

  public static SearchCardView inflate(ViewGroup p) {
    return (SearchCardView) ViewInflater.inflate(p, R.layout.search_card_view_app);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    PhoenixApplication.getLogger();
    LogModule module = LogModule.CARD;
  }

  @Override
  public View getView() {
    return (View) this;
  }

  @Override
  public final AppCardView getContentCard() {
    // The lookup is cast to ContentCardView and returned as AppCardView; if no view has that id,
    // null passes through unchanged.
    return (ContentCardView) findViewById(R.id.app_content);
  }

  @Override
  public final InAppCardItem getInAppContent() {
    // Callers get the InAppContentView as an InAppCardItem, the parent whose addItem appends
    // in-app items.
    return (InAppContentView) findViewById(R.id.in_app_content);
  }
}
