package com.brarofen.p4.feedback;

import android.text.TextUtils;
import android.view.View;

import com.brarofen.base.utils.TextUtil;

/**
 * When the mail field is left with something that is no mail address, tells so.
 */
final class MailFocusChangeListener implements View.OnFocusChangeListener
{
  private final FeedbackActivity activity;

  MailFocusChangeListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    String mail = activity.mailEdit.getText().toString().trim();
    if (!hasFocus && !TextUtils.isEmpty(mail) && !TextUtil.checkEmail(mail))
    {
      FeedbackActivity.showHintDialog(activity, 3);
    }
  }
}
