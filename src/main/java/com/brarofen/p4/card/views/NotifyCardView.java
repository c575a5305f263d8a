/*
 * Notification-style card on RelativeLayout. Its onFinishInflate resolves a header layout, title,
 * description, bottom layout, custom container and two buttons by id, and final getters hand those
 * views out. Each field stays null until inflation finishes, and stays null afterwards when the
 * layout lacks that id.
 */
package com.brarofen.p4.card.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.utils.ViewInflater;

public class NotifyCardView extends RelativeLayout implements BaseView {

  protected ViewGroup headerLayout;
  protected TextView titleView;
  protected TextView descriptionView;
  protected ViewGroup bottomLayout;
  /**
   * Exposed through getCustomContainer; the cast in onFinishInflate requires the view with this id
   * to be a FrameLayout.
   */
  protected FrameLayout customContainer;

  protected StatefulButton actionButton;
  protected StatefulButton secondaryButton;

  /**
   * Inflates the notify-card layout; its root must be a NotifyCardView, which a
   * NotifyCardViewWithIcon root also satisfies.
   */
  public static NotifyCardView inflate(ViewGroup parent) {
    return (NotifyCardView) ViewInflater.inflate(parent, R.layout.card_item_notify_card);
  }

  public NotifyCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final ViewGroup getHeaderLayout() {
    return this.headerLayout;
  }

  public final TextView getTitleView() {
    return this.titleView;
  }

  public final TextView getDescriptionView() {
    return this.descriptionView;
  }

  public final ViewGroup getBottomLayout() {
    return this.bottomLayout;
  }

  public final FrameLayout getCustomContainer() {
    return this.customContainer;
  }

  public final StatefulButton getActionButton() {
    return this.actionButton;
  }

  public final StatefulButton getSecondaryButton() {
    return this.secondaryButton;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    // NotifyCardViewWithIcon calls this before its own icon lookup, so every base field is set by
    // then. A view with a matching id but another type throws ClassCastException.
    super.onFinishInflate();
    this.headerLayout = (ViewGroup) this.findViewById(R.id.header_layout);
    this.titleView = (TextView) this.findViewById(R.id.title);
    this.descriptionView = (TextView) this.findViewById(R.id.description);
    this.bottomLayout = (ViewGroup) this.findViewById(R.id.bottom_layout);
    this.customContainer = (FrameLayout) this.findViewById(R.id.custom_container);
    this.actionButton = (StatefulButton) this.findViewById(R.id.action_button);
    this.secondaryButton = (StatefulButton) this.findViewById(R.id.secondary_button);
  }
}
