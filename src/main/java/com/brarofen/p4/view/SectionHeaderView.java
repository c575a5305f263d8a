package com.brarofen.p4.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;

/**
 * The header of a section of a list: its title on the left and an action ("More") on the right,
 * which a section without one hides.
 */
public class SectionHeaderView extends LinearLayout implements BaseView {
  private final TextView titleView;
  private final TextView actionView;

  public SectionHeaderView(Context context) {
    super(context);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(getResources().getColor(R.color.p4_tips_background));
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    setPadding(padding, padding / 2, padding, padding / 2);
    titleView = new TextView(context);
    titleView.setTextColor(getResources().getColor(R.color.p4_tips_text));
    addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    actionView = new TextView(context);
    actionView.setTextColor(getResources().getColor(R.color.p4_tips_text));
    actionView.setText(R.string.more);
    addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public void setActionVisible(boolean visible) {
    actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public View getView() {
    return this;
  }
}
