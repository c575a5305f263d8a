/*
 * Card view whose icon and title child views are looked up once inflation finishes and handed out
 * through getters, so callers can fill them after creating the card with inflate.
 */
package com.brarofen.p4.entertainment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class EntertainmentGridCardView extends ContentCardView {

  private AsyncImageView iconView;
  private TextView titleView;

  public EntertainmentGridCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The cast only succeeds when the root element of this layout is this class, and a different
   * root throws ClassCastException.
   */
  public static EntertainmentGridCardView inflate(ViewGroup parent) {
    return (EntertainmentGridCardView) ViewInflater.inflate(parent, R.layout.card_item_entertainment_grid);
  }

  public final AsyncImageView getIconView() {
    return iconView;
  }

  public final TextView getTitleView() {
    return titleView;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Both fields stay null until inflation finishes, so the getters return null if called before
    // then.
    this.iconView = (AsyncImageView) this.findViewById(R.id.icon);
    this.titleView = (TextView) this.findViewById(R.id.title);
  }
}
