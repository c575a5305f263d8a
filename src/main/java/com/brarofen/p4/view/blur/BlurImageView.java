/*
 * Shows a blurred form of each bitmap that AsyncImageView loads: loadBlurredImage records the key,
 * cancels a running BlurTask made for another key and requests a quarter-size load, then
 * onBitmapLoaded hands a copy of the result to a new BlurTask reporting to a BlurCallback tied to
 * this view.
 */
package com.brarofen.p4.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.brarofen.image.view.AsyncImageView;

public class BlurImageView extends AsyncImageView {

  private BlurTask blurTask;
  private String   blurKey;

  public BlurImageView(Context context) {
    super(context);
  }

  public BlurImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected final void onBitmapLoaded(Bitmap bitmap, long timestamp) {
    // The loaded bitmap is left untouched; getConfig can return null, so ARGB_8888 is used then,
    // and the copy is mutable.
    final Bitmap bitmapBlur = bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888
        : bitmap.getConfig(), true);
    blurTask = new BlurTask(bitmapBlur, 12, blurKey, new BlurCallback(this));
    blurTask.execute();
  }

  public final void loadBlurredImage(String key, int loadingImage) {
    blurKey = key;

    if (blurTask != null && !blurTask.getKey().equals(blurKey)) {
      blurTask.cancelTask();
    }

    // Quarter of the current size, e.g. a 400 by 200 view asks for 100 by 50; before layout both
    // are 0.
    setLoadSize(getWidth() / 4, getHeight() / 4);
    loadImage(key, loadingImage);
  }

}
