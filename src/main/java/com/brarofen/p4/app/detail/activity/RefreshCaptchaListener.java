package com.brarofen.p4.app.detail.activity;

import android.view.View;

import com.brarofen.p4.app.controller.comment.AppCommentManager;

/** A tap on the captcha picture fetches another one. */
final class RefreshCaptchaListener implements View.OnClickListener
{
  private final AppCommentCaptchaActivity activity;

  RefreshCaptchaListener(AppCommentCaptchaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    AppCommentManager.getInstance().loadCaptcha(activity.packageName);
  }
}
