/*
 * Builds the account module's dialogs on the shared dialog builder: plain alert dialogs, a captcha
 * dialog, and an activation dialog with a resend button. The captcha image loads in a background
 * task when the dialog is built, and tapping the image loads it again. The resend button stays
 * locked for a 30-second countdown. One static CountDownTimer serves every activation dialog, and
 * each new dialog or resend press cancels the running timer before starting a fresh one.
 */
package com.brarofen.account.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.R;
import com.brarofen.account.asynctask.FetchVCodePicTask;
import com.brarofen.account.core.AccountCore;
import com.brarofen.account.widget.AccountBaseAlertDialog;

public class AccountDialogUtils {

  /**
   * Countdown length in seconds. It is also the number shown on the resend button when it first
   * locks.
   */
  private static final int DEFAULT_TIME = 30;

  /**
   * Tick period in milliseconds. 30 * 1000 gives a 30000 ms timer, and dividing the remaining
   * milliseconds by this value gives whole seconds.
   */
  private static final int DEFAULT_INTERVAL = 1000;

  /**
   * One-button dialog whose confirm label comes from resources. It is marked not cancelable.
   */
  public static AccountBaseAlertDialog createAlertDialog(Context context, String message,
      String title, DialogInterface.OnClickListener confirmListener) {
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    builder.setMessage(message).setTitle(title)
        .setPositiveButton(context.getString(R.string.account_sdk_confirm), confirmListener)
        .setCancelable(false);
    return builder.create();
  }

  /**
   * Two-button dialog: the caller supplies the positive label and the cancel label comes from
   * resources. It is marked not cancelable.
   */
  public static AccountBaseAlertDialog createAlertDialog(Context context, String message,
      String title, String positiveStr, DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener) {
    AccountBaseAlertDialog.Builder builder = new AccountBaseAlertDialog.Builder(context);
    builder.setMessage(message).setTitle(title).setNegativeButton(R.string.account_sdk_cancel,
        negativeListener).setPositiveButton(positiveStr, positiveListener).setCancelable(false);
    return builder.create();
  }

  /**
   * Two-button dialog where the caller supplies both labels. It is marked not cancelable.
   */
  public static AccountBaseAlertDialog createAlertDialog(Context context, String message,
      String title, String positiveStr, DialogInterface.OnClickListener positiveListener,
      String negativeStr, DialogInterface.OnClickListener negativeListener) {
    AccountBaseAlertDialog.Builder builder =
        new AccountBaseAlertDialog.Builder(context).setMessage(message).setTitle(title)
            .setNegativeButton(negativeStr, negativeListener).setPositiveButton(positiveStr,
                positiveListener).setCancelable(false);
    return builder.create();
  }

  public static AccountBaseAlertDialog createCaptchaDialog(Context context,
      DialogInterface.OnClickListener positiveListener,
      DialogInterface.OnClickListener negativeListener) {


    // Unlike the alert dialogs, this builder never calls setCancelable, so the builder's default
    // applies.
    AccountBaseAlertDialog.Builder nativeApiBuilder = new AccountBaseAlertDialog.Builder(context);
    View captchaView =
        LayoutInflater.from(context).inflate(R.layout.account_sdk_captcha_dialog, null);
    // The first image fetch starts as soon as the dialog is built, before it is shown.
    final ImageView mCaptchaImage = (ImageView) captchaView.findViewById(R.id.account_captcha);
    // get captcha
    new FetchVCodePicTask(mCaptchaImage).execute();

    // refresh captcha
    mCaptchaImage.setOnClickListener(new View.OnClickListener() {
      // Every tap starts its own task, so quick repeated taps can run several fetches at once
      // against the same image view.
      public void onClick(View arg0) {
        new FetchVCodePicTask(mCaptchaImage).execute();
      }
    });

    nativeApiBuilder.setView(captchaView).setPositiveButton(R.string.account_sdk_confirm,
        positiveListener).setNegativeButton(R.string.account_sdk_cancel, negativeListener)
        .setTitle(R.string.account_sdk_captcha_title);
    return nativeApiBuilder.create();
  }

  /**
   * Only one countdown runs across all activation dialogs. Until it finishes or is cancelled, it
   * holds the button and context of the dialog that started it.
   */
  private static CountDownTimer countDownTimer = null;

  public static AccountBaseAlertDialog createVerifyDialog(final Context context, final String type,
      final String usernmae, String title, View.OnClickListener confirmListener,
      View.OnClickListener cancelListener) {
    final String finalUsername =
        TextUtils.isEmpty(usernmae) ? AccountConfig.getWDJAccount() : usernmae;
    // Stops a countdown left over from an earlier dialog so it no longer updates that dialog's
    // button.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    LinearLayout linearLayoutAll = new LinearLayout(context);
    AccountBaseAlertDialog.Builder buider = new AccountBaseAlertDialog.Builder(context);
    buider.setView(linearLayoutAll);
    // Inflating with a root attaches the layout to that root and returns the root, so contentView
    // is linearLayoutAll itself. The later setView call passes the same view again.
    View contentView =
        LayoutInflater.from(context).inflate(R.layout.account_sdk_verify_dialog, linearLayoutAll);
    TextView verifyHint = (TextView) contentView.findViewById(R.id.account_verify_hint);
    TextView verifyInfo = (TextView) contentView.findViewById(R.id.account_verify_confirm_hint);
    EditText verifyEditText = (EditText) contentView.findViewById(R.id.account_captcha_edit);
    String confirmStr = context.getString(R.string.account_sdk_confirm);
    final boolean isEmail;
    if (finalUsername.contains("@")) {
      isEmail = true;
      verifyHint.setVisibility(View.GONE);
      verifyInfo.setText(context.getString(R.string.account_sdk_email_show, finalUsername));
      verifyEditText.setVisibility(View.GONE);
      confirmStr = context.getString(R.string.account_sdk_verify_complete);
    } else {
      isEmail = false;
      verifyInfo.setText(context.getString(R.string.account_sdk_tel_show, finalUsername));
    }

    LinearLayout verifyButtonArea =
        (LinearLayout) contentView.findViewById(R.id.account_verify_button_area);
    verifyButtonArea.setVisibility(View.VISIBLE);
    Button verifyCancelButton = (Button) contentView.findViewById(R.id.account_verify_cancel);
    Button verifyConfirmButton = (Button) contentView.findViewById(R.id.account_verify_confirm);
    final Button verifyRepeatedButton =
        (Button) contentView.findViewById(R.id.account_verify_repeated);
    verifyConfirmButton.setText(confirmStr);
    verifyCancelButton.setOnClickListener(cancelListener);

    verifyConfirmButton.setOnClickListener(confirmListener);
    verifyRepeatedButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The countdown restarts on the UI thread first. The activation request then runs on a new
        // thread so the click handler returns at once.
        setRepeatedButton(context, isEmail, verifyRepeatedButton);
        new Thread() {
          public void run() {
            new AccountCore().active(type, finalUsername, null);
          }
        }.start();
      }
    });
    buider.setView(contentView);
    buider.setCancelable(false);
    // A null or empty title falls back to the default activation title.
    if (TextUtils.isEmpty(title)) {
      buider.setTitle(R.string.account_sdk_active_title);
    } else {
      buider.setTitle(title);
    }
    // The countdown starts when the dialog is built, not when it is shown, so time spent before
    // showing uses up part of the 30 seconds.
    setRepeatedButton(context, isEmail, verifyRepeatedButton);
    return buider.create();
  }

  /**
   * With a null button this only cancels the running timer and starts nothing.
   */
  static void setRepeatedButton(final Context context, final boolean isEmail,
      final Button verifyRepeatedButton) {

    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    if (verifyRepeatedButton != null) {

      if (isEmail) {
        verifyRepeatedButton.setText(context.getString(R.string.account_sdk_verify_email_again,
            DEFAULT_TIME));
      } else {
        verifyRepeatedButton.setText(context.getString(R.string.account_sdk_verify_captcha_again,
            DEFAULT_TIME));
      }
      verifyRepeatedButton.setEnabled(false);

      // The timer runs 30 * 1000 = 30000 ms and ticks every 1000 ms. On each tick, restTime / 1000
      // truncates, so 28990 ms remaining shows as 28.
      countDownTimer = new CountDownTimer(DEFAULT_TIME * DEFAULT_INTERVAL, DEFAULT_INTERVAL) {

        @Override
        public void onTick(long restTime) {
          if (isEmail) {
            verifyRepeatedButton.setText(context.getString(R.string.account_sdk_verify_email_again,
                restTime / DEFAULT_INTERVAL));
          } else {
            verifyRepeatedButton.setText(context.getString(
                R.string.account_sdk_verify_captcha_again, restTime / DEFAULT_INTERVAL));
          }
        }

        @Override
        public void onFinish() {
          if (isEmail) {
            verifyRepeatedButton
                .setText(context.getString(R.string.account_sdk_verify_emial_complete));
          } else {
            verifyRepeatedButton.setText(context
                .getString(R.string.account_sdk_verify_captcha_complete));
          }


          verifyRepeatedButton.setEnabled(true);
        }
      };

      countDownTimer.start();
    }
  }

}
