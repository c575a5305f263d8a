/*
 * Displays one publisher as a grid cell of the subscribe guide, with a check mask that can be
 * toggled. Instances come from inflate, and the child views are looked up once in onFinishInflate,
 * so bindPublisher and setChecked work only on views created from the layout; a view built with
 * new has null children.
 */
package com.brarofen.p4.subscribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CircleAsyncImageView;

/**
 * 订阅引导-出版商展示view
 */
public class GuideGridItemView extends LinearLayout {

  private TextView titleView;
  private TextView summaryView;
  private CircleAsyncImageView avatarView;
  private ImageView checkedMask;

  private boolean checked;

  public GuideGridItemView(Context context) {
    super(context);
  }

  public GuideGridItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static GuideGridItemView inflate(ViewGroup parent) {
    return (GuideGridItemView) ViewInflater.inflate(parent, R.layout.subscribe_guide_item);
  }

  /**
   * The summary shows the subscribed count formatted into the subscribed_count string, and the
   * avatar shows a transparent drawable until the image loads.
   */
  public final void bindPublisher(SubscribePublisher publisher) {
    titleView.setText(publisher.nick);
    summaryView.setText(
        getContext().getResources().getString(R.string.subscribed_count, publisher.subscribedCount)
        );
    avatarView.loadImage(publisher.avatar, R.drawable.transparent);
  }

  public final void setChecked(boolean checked) {
    this.checked = checked;
    // INVISIBLE rather than GONE keeps the mask's space, so the cell layout does not shift when
    // the check is toggled.
    checkedMask.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.publisher_title);
    summaryView = (TextView) findViewById(R.id.publisher_summary_info);
    avatarView = (CircleAsyncImageView) findViewById(R.id.publisher_avatar);
    checkedMask = (ImageView) findViewById(R.id.checked_mask);
  }
}
