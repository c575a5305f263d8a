/*
 * Content card for in-app search results: a title plus a child container that addItem fills with
 * sub-item views. The card type value chooses which sub-item layout to inflate and the layout
 * params to use. Horizontal-mini items get a gap before every item except the first. The card
 * exposes no cover or description view.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.SectionItemContainer;

public class InAppContentItemView extends LinearLayout implements InAppCardItem {

  public InAppContentItemView(Context context) {
    super(context);
  }

  public InAppContentItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InAppContentItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The horizontal layout limits its container to a single row.
   */
  public static InAppContentItemView inflateHorizontal(ViewGroup parent) {
    InAppContentItemView view = (InAppContentItemView) ViewInflater.inflate(parent,
        R.layout.in_app_card_item_horizontal);
    SectionItemContainer container = (SectionItemContainer) view.findViewById(R.id.container);
    container.setMaxRows(1);
    return view;
  }

  public static InAppContentItemView inflateVertical(ViewGroup parent) {
    InAppContentItemView view = (InAppContentItemView) ViewInflater.inflate(parent,
        R.layout.in_app_card_item_vertical);
    return view;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public final AsyncImageView getCoverView() {
    // This card has no cover or description, so both getters return null. Callers must check for
    // null.
    return null;
  }

  @Override
  public final TextView getTitleView() {
    return (TextView) findViewById(R.id.title);
  }

  @Override
  public final TextView getDescriptionView() {
    return null;
  }

  @Override
  public final ViewGroup getChildContainer() {
    return (ViewGroup) findViewById(R.id.container);
  }

  @Override
  public final InAppCardItem addItem(int cardTypeValue) {
    // A value that maps to no card type falls back to VERTICAL.
    SearchConst.InAppCardType cardType = SearchConst.InAppCardType.getCardType(cardTypeValue);
    if (cardType == null) {
      cardType = SearchConst.InAppCardType.VERTICAL;
    }
    InAppContentSubItemView view = null;
    switch (cardType) {
      case VERTICAL:
        // With no break, VERTICAL falls into the VERTICAL_MINI case. The null check there skips
        // the mini inflate, so both types share the full-width add.
        view = InAppContentSubItemView.inflateVertical(getChildContainer());
      case VERTICAL_MINI:
        if (view == null) {
          view = InAppContentSubItemView.inflateVerticalMini(getChildContainer());
        }
        LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getChildContainer().addView(view, vp);
        return view;
      case HORIZONTAL:
        view = InAppContentSubItemView.inflateHorizontal(getChildContainer());
        // Horizontal items get a fixed width equal to the sub-card cover width, with height
        // wrapping content.
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.section_card_sub_card_cover_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        getChildContainer().addView(view, hp);
        return view;
      case HORIZONTAL_MINI:
        view = InAppContentSubItemView.inflateHorizontalMini(getChildContainer());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.account_guide_seperator_width);
        // The first horizontal-mini item has no left margin. Each later one gets the separator
        // width as spacing from the item before it.
        if (getChildContainer().getChildCount() == 0) {
          lp.leftMargin = 0;
          getChildContainer().addView(view, lp);
          return view;
        }
        lp.leftMargin = leftMargin;
        getChildContainer().addView(view, lp);
        return view;
      case WEATHER:
        view = InAppContentSubItemView.inflateWeather(getChildContainer());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getChildContainer().addView(view, p);
        return view;
    }
    // A card type with no case here adds nothing and returns null.
    return null;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    PhoenixApplication.getLogger();
    LogModule module = LogModule.IAS;
  }
}
