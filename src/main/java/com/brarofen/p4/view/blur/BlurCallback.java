package com.brarofen.p4.view.blur;

import android.graphics.Bitmap;

/**
 * Shows a finished blur in its image view.
 */
public class BlurCallback
{
  private final BlurImageView view;

  public BlurCallback(BlurImageView view)
  {
    this.view = view;
  }

  public void onBlurred(Bitmap bitmap)
  {
    view.setImageBitmap(bitmap);
  }
}
