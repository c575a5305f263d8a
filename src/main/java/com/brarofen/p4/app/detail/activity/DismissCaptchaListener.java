package com.brarofen.p4.app.detail.activity;

import android.content.DialogInterface;

/** The captcha screen only hosts its dialog: once the dialog is gone, so is the screen. */
final class DismissCaptchaListener implements DialogInterface.OnDismissListener
{
  private final AppCommentCaptchaActivity activity;

  DismissCaptchaListener(AppCommentCaptchaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    if (!activity.isFinishing())
    {
      activity.finish();
    }
  }
}
