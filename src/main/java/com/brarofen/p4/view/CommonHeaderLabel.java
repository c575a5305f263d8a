/*
 * Sticky header label showing one title, inflated from a layout and returned as its own BaseView.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class CommonHeaderLabel extends RelativeLayout implements BaseView {
  private TextView titleView;

  public CommonHeaderLabel(Context context) {
    super(context);
  }

  public CommonHeaderLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The layout's root must be a CommonHeaderLabel. setTitle works only after onFinishInflate has
   * found the title view, since titleView is null before that.
   */
  public static CommonHeaderLabel inflate(ViewGroup parent) {
    return (CommonHeaderLabel) ViewInflater.inflate(parent,
            R.layout.p4_sticky_header_label_layout);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    this.titleView = (TextView) findViewById(R.id.title_view);
  }
}
