/*
 * A content card view for golden cards that inflates its own layout and, once inflation finishes,
 * caches its background, icon container, title, subtitle, meta and sub-badge views. The getters
 * return those cached references, so they are null until onFinishInflate has run. The icon and
 * cover getters instead return fields inherited from the parent card view.
 */
package com.brarofen.p4.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class GoldenCardView extends ContentCardView {

  private View innerItemsContainer;
  private View iconContainer;

  public GoldenCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The cast assumes the root of the inflated layout is a GoldenCardView; any other root throws
   * ClassCastException.
   */
  public static GoldenCardView inflate(ViewGroup parent) {
    return (GoldenCardView) ViewInflater.inflate(parent, R.layout.card_item_golden);
  }

  public final View getIconContainer() {
    return iconContainer;
  }

  public final AsyncImageView getBackgroundImage() {
    return backgroundImage;
  }

  public final TextView getTitleView() {
    return titleView4;
  }

  public final TextView getSubTitleView() {
    return subTitleView2;
  }

  public final TextView getMetaView() {
    return metaView;
  }

  /**
   * Returns the inherited badgeView, not iconView; the inherited iconView is served by
   * getCoverImage instead.
   */
  public final ImageView getIconView() {
    return badgeView;
  }

  public final AsyncImageView getCoverImage() {
    return iconView;
  }

  public final ImageView getSubBadge() {
    return subBadgeView;
  }

  private AsyncImageView backgroundImage;
  private TextView titleView4;
  private TextView subTitleView2;
  private TextView metaView;
  private ImageView subBadgeView;


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Lookups run after super.onFinishInflate has finished the parent's setup. Any id missing from
    // the layout leaves its field null, since findViewById returns null.
    backgroundImage = (AsyncImageView) findViewById(R.id.background);
    innerItemsContainer = findViewById(R.id.inner_items_container);
    iconContainer = findViewById(R.id.icon_container);
    titleView4 = (TextView) findViewById(R.id.golden_title);
    subTitleView2 = (TextView) findViewById(R.id.golden_sub_title);
    metaView = (TextView) findViewById(R.id.golden_meta);
    subBadgeView = (ImageView) findViewById(R.id.golden_sub_badge);
  }

}
