/*
 * An AsyncImageView that opts out of loading its image automatically by returning false from
 * shouldLoadImage; ScrollBannerView looks for this type to release banner images when it is
 * detached.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

public class ScrollBannerAsyncImageView extends AsyncImageView
{
  public ScrollBannerAsyncImageView(final Context context)
  {
    super(context);
  }

  public ScrollBannerAsyncImageView(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ScrollBannerAsyncImageView(final Context context, final AttributeSet attrs, final int defStyle)
  {
    super(context, attrs, defStyle);
  }

  @Override
  protected final boolean shouldLoadImage()
  {
    return false; // 不自动加载图片
  }
}
