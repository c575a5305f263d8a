/*
 * Leaf item view for an in-app result card, inflated from one of five layouts: vertical, weather,
 * horizontal and the two mini variants. Each layout's cover, title and description are found
 * through the same ids. It fulfils InAppCardItem by looking those views up on every call, and it
 * reports that it has no child container and cannot add items.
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
import com.brarofen.utils.ViewInflater;

public class InAppContentSubItemView extends LinearLayout implements InAppCardItem {

  public InAppContentSubItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public InAppContentSubItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InAppContentSubItemView(Context context) {
    super(context);
  }

  public static InAppContentSubItemView inflateVertical(ViewGroup p) {
    return (InAppContentSubItemView) ViewInflater.inflate(p, R.layout.in_app_card_subitem_vertical);
  }

  public static InAppContentSubItemView inflateWeather(ViewGroup p) {
    return (InAppContentSubItemView) ViewInflater.inflate(p, R.layout.in_app_card_subitem_weather);
  }

  public static InAppContentSubItemView inflateHorizontal(ViewGroup p) {
    return (InAppContentSubItemView) ViewInflater.inflate(p, R.layout.in_app_card_subitem_horizontal);
  }

  public static InAppContentSubItemView inflateVerticalMini(ViewGroup p) {
    return (InAppContentSubItemView) ViewInflater
        .inflate(p, R.layout.in_app_card_subitem_vertical_mini);
  }

  public static InAppContentSubItemView inflateHorizontalMini(ViewGroup p) {
    return (InAppContentSubItemView) ViewInflater
        .inflate(p, R.layout.in_app_card_subitem_horizontal_mini);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    PhoenixApplication.getLogger();
    LogModule module = LogModule.CARD;
  }

  @Override
  public final AsyncImageView getCoverView() {
    return (AsyncImageView) this.findViewById(R.id.cover);
  }

  @Override
  public final TextView getTitleView() {
    return (TextView) this.findViewById(R.id.title);
  }

  @Override
  public final TextView getDescriptionView() {
    return (TextView) this.findViewById(R.id.description);
  }

  @Override
  public final ViewGroup getChildContainer() {
    return null;
  }

  @Override
  public final InAppCardItem addItem(int index) {
    return null;
  }

  @Override
  public View getView() {
    return (View) this;
  }

  public final void setDividerVisible(boolean visible) {
    // Only some layouts may define top_divider; the null check lets this be called on any variant
    // without failing.
    View topDivider = findViewById(R.id.top_divider);
    if (topDivider != null) {
      topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
}
