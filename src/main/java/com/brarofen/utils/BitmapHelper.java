package com.brarofen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapHelper {

  private BitmapHelper() {}

  /**
   * The icon with a red badge showing the count in its top right corner; the badge's size is the
   * given share of the icon's height. No badge for a count of 0 or less.
   */
  public static Bitmap createBadgedIcon(Context context, int count, int iconRes,
      float badgeScale) {
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
    if (icon == null) {
      return null;
    }
    Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
    if (count <= 0) {
      return result;
    }
    Canvas canvas = new Canvas(result);
    float radius = result.getHeight() * badgeScale / 2f;
    float centerX = result.getWidth() - radius;
    float centerY = radius;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.RED);
    canvas.drawCircle(centerX, centerY, radius, paint);
    paint.setColor(Color.WHITE);
    paint.setTextSize(radius * 1.2f);
    paint.setTextAlign(Paint.Align.CENTER);
    String text = count > 99 ? "99+" : String.valueOf(count);
    canvas.drawText(text, centerX, centerY - (paint.descent() + paint.ascent()) / 2f, paint);
    return result;
  }
}
