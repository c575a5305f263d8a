package com.brarofen.p4.app.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;
import com.ixvilin.R;

/**
 * A banner card of a sub-category: the banner image with the app's name on it.
 */
public class AppSpecialSubCategoryBannerCardView extends RelativeLayout implements BaseView
{
  public AsyncImageView bannerImage;
  public TextView titleView;

  public AppSpecialSubCategoryBannerCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static AppSpecialSubCategoryBannerCardView newInstance(ViewGroup parent)
  {
    return (AppSpecialSubCategoryBannerCardView) ViewInflater.inflate(parent,
        R.layout.app_special_sub_category_banner_card);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    bannerImage = (AsyncImageView) findViewById(R.id.banner_image);
    titleView = (TextView) findViewById(R.id.title);
  }

  @Override
  public View getView()
  {
    return this;
  }
}
