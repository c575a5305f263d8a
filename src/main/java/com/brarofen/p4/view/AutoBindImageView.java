/*
 * Loads an image URL once the view has a nonzero size. setImageUrl stores the URL and loads it at
 * once if the view is already sized, and every layout pass loads the stored URL again. The list
 * background color is used as the placeholder.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvilin.R;
import com.brarofen.image.utils.ImageSourceChecker;
import com.brarofen.image.view.AsyncImageView;

public class AutoBindImageView extends AsyncImageView {

  public AutoBindImageView(Context context) {
    super(context);
  }

  public AutoBindImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoBindImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private String imageUrl;

  public final void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    // URLs that ImageSourceChecker rejects are stored but never loaded.
    if (getWidth() > 0 && getHeight() > 0 && ImageSourceChecker.isValid(imageUrl)) {
      loadImage(imageUrl, R.color.bg_list_content);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (getWidth() > 0 && getHeight() > 0) {
      if (ImageSourceChecker.isValid(imageUrl)) {
        loadImage(imageUrl, R.color.bg_list_content);
      }
    }
  }
}
