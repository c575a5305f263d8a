package com.brarofen.p4.app.detail.activity;

import android.graphics.Bitmap;

/**
 * Puts a loaded captcha picture into the captcha screen on the UI thread and shows its dialog; a
 * failed load (null) leaves the picture empty, to be tapped for another.
 */
final class CaptchaUiUpdater implements Runnable
{
  private final AppCommentCaptchaActivity activity;
  private final Bitmap bitmap;

  CaptchaUiUpdater(AppCommentCaptchaActivity activity, Bitmap bitmap)
  {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    if (activity.isFinishing() || activity.captchaDialog == null)
    {
      return;
    }
    if (bitmap != null)
    {
      activity.captchaImage.setImageBitmap(bitmap);
    }
    if (!activity.captchaDialog.isShowing())
    {
      activity.captchaDialog.show();
    }
  }
}
