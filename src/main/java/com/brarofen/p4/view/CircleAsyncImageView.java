/*
 * Converts each non-null bitmap passed to setImageBitmap with ImageUtil.toRoundBitmap before
 * showing it. Null is passed through and clears the image.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.brarofen.base.utils.ImageUtil;
import com.brarofen.image.view.AsyncImageView;

public class CircleAsyncImageView extends AsyncImageView {

  public CircleAsyncImageView(Context context) {
    super(context);
  }

  public CircleAsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircleAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    super.setImageBitmap(bitmap != null ? ImageUtil.toRoundBitmap(bitmap) : bitmap);
  }

}
