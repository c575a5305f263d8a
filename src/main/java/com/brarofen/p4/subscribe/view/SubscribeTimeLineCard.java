/*
 * Timeline card that shows a single title; the title view is found in onFinishInflate, so
 * setTitleView works only on cards created by inflate from the layout.
 */
package com.brarofen.p4.subscribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class SubscribeTimeLineCard extends RelativeLayout implements BaseView {
  private TextView titleView;

  public SubscribeTimeLineCard(Context context) {
    super(context);
  }

  public SubscribeTimeLineCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SubscribeTimeLineCard inflate(ViewGroup parent) {
    return (SubscribeTimeLineCard) ViewInflater.inflate(parent, R.layout.subscribe_time_line_card);
  }

  /**
   * Throws a NullPointerException on a card built with new, since titleView is then null.
   */
  public final void setTitleView(String titleString) {
    titleView.setText(titleString);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.title);
  }
}
