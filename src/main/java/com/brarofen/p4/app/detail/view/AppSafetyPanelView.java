package com.brarofen.p4.app.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;

/**
 * The safety panel of an app detail page: safety scan, ads and (for games) play rows.
 */
public class AppSafetyPanelView extends LinearLayout implements BaseView
{
  public AppSafetyPanelView(Context context)
  {
    super(context);
  }

  public AppSafetyPanelView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ImageView getSafeIcon()
  {
    return (ImageView) findViewById(R.id.safe_icon);
  }

  public TextView getSafeText()
  {
    return (TextView) findViewById(R.id.safe_text);
  }

  public ImageView getAdsIcon()
  {
    return (ImageView) findViewById(R.id.ads_icon);
  }

  public TextView getAdsText()
  {
    return (TextView) findViewById(R.id.ads_text);
  }

  public ImageView getPlayIcon()
  {
    return (ImageView) findViewById(R.id.play_icon);
  }

  public TextView getPlayText()
  {
    return (TextView) findViewById(R.id.play_text);
  }

  @Override
  public View getView()
  {
    return this;
  }
}
