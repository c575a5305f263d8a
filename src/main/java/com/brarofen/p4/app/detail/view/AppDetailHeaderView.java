package com.brarofen.p4.app.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;

/**
 * The header of an app detail page: icon, title and one line of meta data.
 */
public class AppDetailHeaderView extends LinearLayout implements BaseView
{
  private AsyncImageView iconView;
  private TextView titleView;
  private TextView metaView;

  public AppDetailHeaderView(Context context)
  {
    super(context);
  }

  public AppDetailHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    iconView = (AsyncImageView) findViewById(R.id.app_icon);
    titleView = (TextView) findViewById(R.id.app_title);
    metaView = (TextView) findViewById(R.id.app_meta);
  }

  public AsyncImageView getIconView()
  {
    return iconView;
  }

  public TextView getTitleView()
  {
    return titleView;
  }

  public TextView getMetaView()
  {
    return metaView;
  }

  @Override
  public View getView()
  {
    return this;
  }
}
