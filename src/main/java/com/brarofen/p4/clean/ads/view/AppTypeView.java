/*
 * A LinearLayout row inflated from the p4_xibaibai_clean_ads_app_type layout, which finds its
 * title text view once inflation finishes, hands it out through getTitleView and returns itself as
 * its BaseView view.
 */
package com.brarofen.p4.clean.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

/**
 * 垃圾清理广告的卡片.
 */
public class AppTypeView extends LinearLayout implements BaseView {
  public static AppTypeView inflate(ViewGroup parent) {
    return (AppTypeView) ViewInflater.inflate(parent, R.layout.p4_xibaibai_clean_ads_app_type);
  }

  public AppTypeView(Context context) {
    super(context);
  }

  public AppTypeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Set only by inflation: a view built directly through a constructor never runs
    // onFinishInflate, so getTitleView then returns null.
    titleView = (TextView) findViewById(R.id.ads_app_type_title);
  }

  public final TextView getTitleView() {
    return titleView;
  }

  private TextView titleView;

}
