package com.brarofen.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ImageUtil {

  private ImageUtil() {}

  /** The drawable's bitmap, or the drawable drawn into a new bitmap of its size. */
  public static Bitmap decodeBitmapFromDrawble(Drawable drawable) {
    if (drawable == null) {
      return null;
    }
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int width = Math.max(1, drawable.getIntrinsicWidth());
    int height = Math.max(1, drawable.getIntrinsicHeight());
    Bitmap bitmap = creatBitmapSafty(width, height, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      return null;
    }
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }

  /** The drawable resource decoded with the given config, or null when memory runs out. */
  public static Bitmap decodeResource(Resources resources, int resId, Bitmap.Config config) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = config;
    try {
      return BitmapFactory.decodeResource(resources, resId, options);
    } catch (OutOfMemoryError e) {
      return null;
    }
  }

  /** A new bitmap, or null when memory runs out. */
  public static Bitmap creatBitmapSafty(int width, int height, Bitmap.Config config) {
    try {
      return Bitmap.createBitmap(width, height, config);
    } catch (OutOfMemoryError e) {
      return null;
    }
  }

  /** The bitmap cut to the largest circle that fits in it. */
  public static Bitmap toRoundBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
    Bitmap output = creatBitmapSafty(size, size, Bitmap.Config.ARGB_8888);
    if (output == null) {
      return bitmap;
    }
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    canvas.drawOval(new RectF(0, 0, size, size), paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    int left = (bitmap.getWidth() - size) / 2;
    int top = (bitmap.getHeight() - size) / 2;
    canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
        new Rect(0, 0, size, size), paint);
    return output;
  }

  /** The bitmap turned by the given degrees. */
  public static Bitmap rotate(Bitmap bitmap, int degrees) {
    if (bitmap == null || degrees % 360 == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    try {
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    } catch (OutOfMemoryError e) {
      return bitmap;
    }
  }
}
