/*
 * Notify card that also resolves an icon image by id, doing so after the base class has resolved
 * its own views.
 */
package com.brarofen.p4.card.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class NotifyCardViewWithIcon extends NotifyCardView {

  protected ImageView iconView;

  /**
   * Uses its own layout, whose root must be this subclass for the cast to hold.
   */
  public static NotifyCardViewWithIcon inflateWithIcon(ViewGroup parent) {
    return (NotifyCardViewWithIcon) ViewInflater.inflate(parent, R.layout.card_item_notify_card_with_icon);
  }

  public NotifyCardViewWithIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final ImageView getIconView() {
    return this.iconView;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Null when the layout has no icon id, and getIconView returns that null as is.
    iconView = (ImageView) this.findViewById(R.id.icon);
  }
}
