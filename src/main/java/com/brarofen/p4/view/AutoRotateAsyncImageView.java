/*
 * Rotates each bitmap by 90 degrees when its orientation differs from the view's, so wide images
 * suit wide views and tall images suit tall views.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.brarofen.base.utils.ImageUtil;
import com.brarofen.image.view.AsyncImageView;

public class AutoRotateAsyncImageView extends AsyncImageView {
  public AutoRotateAsyncImageView(Context context) {
    super(context);
  }

  public AutoRotateAsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoRotateAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      super.setImageBitmap(null);
    } else {
      Bitmap resBitmap = bitmap;

      int w = getWidth();
      int h = getHeight();

      if (w > 0 && h > 0) {
        // signum gives 1 for wide, -1 for tall and 0 for square. A 200x100 view and a 100x300
        // bitmap give 1 and -1, so the bitmap is rotated, and a square view also rotates any wide
        // or tall bitmap. Unsized views never rotate.
        if (Integer.signum(w - h) != Integer.signum(resBitmap.getWidth()
            - resBitmap.getHeight())) {
          resBitmap = ImageUtil.rotate(resBitmap, 90);
        }
      }

      super.setImageBitmap(resBitmap);
    }
  }
}
