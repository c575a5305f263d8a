package com.brarofen.p4.community.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;

/**
 * A group page's campaign strip: the campaign's title.
 */
public class CommunityCampaignItemView extends LinearLayout implements BaseView {

  private TextView titleView;

  public CommunityCampaignItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.title);
  }

  public TextView getTitleView() {
    return titleView;
  }

  @Override
  public View getView() {
    return this;
  }
}
