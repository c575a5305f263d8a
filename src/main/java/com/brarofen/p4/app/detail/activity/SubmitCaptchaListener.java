package com.brarofen.p4.app.detail.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.app.controller.comment.AppCommentManager;

/**
 * The dialog's submit button: sends the typed code to be checked and tells the answer in a toast
 * (an empty code is not sent); a passed code closes the screen.
 */
final class SubmitCaptchaListener implements DialogInterface.OnClickListener,
    AppCommentManager.CaptchaCheckListener
{
  private final AppCommentCaptchaActivity activity;
  private final EditText captchaInput;
  private final Context appContext;

  SubmitCaptchaListener(AppCommentCaptchaActivity activity, EditText captchaInput)
  {
    this.activity = activity;
    this.captchaInput = captchaInput;
    this.appContext = activity.getApplicationContext();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    String code = captchaInput.getText().toString().trim();
    if (code.isEmpty())
    {
      Toast.makeText(appContext, R.string.vcode_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    AppCommentManager.getInstance().checkCaptcha(activity.packageName, code, this);
  }

  @Override
  public void onCaptchaChecked(boolean passed)
  {
    Toast.makeText(appContext, passed ? R.string.vcode_passed : R.string.vcode_wrong,
        Toast.LENGTH_SHORT).show();
    if (passed)
    {
      activity.finish();
    }
  }
}
