package com.brarofen.p4.app.detail.activity;

import android.content.DialogInterface;

/**
 * The dialog's buttons close it, but only a passed code or cancel closes the screen: until then the
 * dialog comes back, for another try.
 */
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
    if (!activity.isFinishing() && activity.captchaDialog == dialog)
    {
      activity.captchaDialog.show();
    }
  }
}
