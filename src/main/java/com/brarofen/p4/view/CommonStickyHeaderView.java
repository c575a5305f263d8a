package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

/**
 * A sticky header that shows, beside its title, how many items its section holds.
 */
public class CommonStickyHeaderView extends CommonHeaderLabel {
  private TextView countView;

  public CommonStickyHeaderView(Context context) {
    super(context);
  }

  public CommonStickyHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static CommonStickyHeaderView inflate(ViewGroup parent) {
    return (CommonStickyHeaderView) ViewInflater.inflate(parent,
        R.layout.p4_common_sticky_header_view);
  }

  public void setCount(String count) {
    countView.setText(count);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    countView = (TextView) findViewById(R.id.count_view);
  }
}
