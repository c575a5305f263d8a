/*
 * Variant of CommonHeaderLabel inflated from its own sticky header layout. It keeps its own title
 * view reference and sets titles on that view.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class CleanHeaderLabel extends CommonHeaderLabel {

  private TextView titleView;

  public CleanHeaderLabel(Context context) {
    super(context);
  }

  public CleanHeaderLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The layout's root must be a CleanHeaderLabel for the cast to succeed.
   */
  public static CleanHeaderLabel inflate(ViewGroup parent) {
    return (CleanHeaderLabel) ViewInflater.inflate(parent,
            R.layout.p4_clean_sticky_header_label_layout);
  }

  @Override
  public final void setTitle(String title) {
    titleView.setText(title);
  }

  @Override
  protected void onFinishInflate() {
    this.titleView = (TextView) findViewById(R.id.title_view);
  }

}
