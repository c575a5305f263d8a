package com.brarofen.p4.app.detail.activity;

import android.content.DialogInterface;

/** The dialog's cancel button closes the captcha screen. */
final class CancelCaptchaListener implements DialogInterface.OnClickListener
{
  private final AppCommentCaptchaActivity activity;

  CancelCaptchaListener(AppCommentCaptchaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
