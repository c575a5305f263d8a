package com.brarofen.p4.view.blur;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Blurs a bitmap off the main thread, in place, with a box blur of the given radius run across the
 * rows and then down the columns, and hands the result to its callback unless it was cancelled.
 */
public class BlurTask extends AsyncTask<Void, Void, Bitmap>
{
  private final Bitmap bitmap;
  private final int radius;
  private final String key;
  private final BlurCallback callback;

  public BlurTask(Bitmap bitmap, int radius, String key, BlurCallback callback)
  {
    this.bitmap = bitmap;
    this.radius = radius;
    this.key = key;
    this.callback = callback;
  }

  public String getKey()
  {
    return key;
  }

  public void cancelTask()
  {
    cancel(true);
  }

  @Override
  protected Bitmap doInBackground(Void... params)
  {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    blur(pixels, width, height, 0, 1, width);
    blur(pixels, height, width, 0, width, 1);
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }

  /**
   * Averages each pixel with its neighbours up to radius away along lines of the given length;
   * step goes along a line, lineStep from one line to the next.
   */
  private void blur(int[] pixels, int length, int lines, int start, int step, int lineStep)
  {
    int[] line = new int[length];
    for (int l = 0; l < lines; l++)
    {
      int base = start + l * lineStep;
      for (int i = 0; i < length; i++)
      {
        line[i] = pixels[base + i * step];
      }
      for (int i = 0; i < length; i++)
      {
        int a = 0, r = 0, g = 0, b = 0, count = 0;
        for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++)
        {
          int color = line[j];
          a += color >>> 24;
          r += (color >> 16) & 0xff;
          g += (color >> 8) & 0xff;
          b += color & 0xff;
          count++;
        }
        pixels[base + i * step] =
            (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
      }
    }
  }

  @Override
  protected void onPostExecute(Bitmap result)
  {
    if (!isCancelled())
    {
      callback.onBlurred(result);
    }
  }
}
