package com.brarofen.p4.game.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.brarofen.image.ImageUri;
import com.brarofen.image.binder.ImageBinder;
import com.brarofen.image.view.AsyncImageView;

/**
 * Makes the thumbnail views of a detail page's screenshot gallery.
 */
public final class ScreenshotViewFactory
{
  private ScreenshotViewFactory()
  {
  }

  public static ImageView createScreenshotView(String url, int index, Context context)
  {
    AsyncImageView view = new AsyncImageView(context);
    int height = context.getResources().getDimensionPixelSize(R.dimen.app_detail_screenshot_height);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height * 3 / 5, height);
    if (index > 0)
    {
      params.leftMargin = height / 20;
    }
    view.setLayoutParams(params);
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ImageBinder.bind(view, new ImageUri(url, ImageUri.ImageUriType.NETWORK), R.color.bg_list_content);
    return view;
  }
}
