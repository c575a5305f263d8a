/*
 * Shows a captcha dialog over a transparent frame for the package named by the "pn" intent extra,
 * and reports back when that captcha is submitted or cancelled. It registers itself as the comment
 * manager's captcha listener and then asks the manager to load a captcha for that package. The
 * loaded bitmap is handed to the UI thread through CaptchaUiUpdater. Image taps, the two dialog
 * buttons and dismissal are handled by separate listener objects that each receive this activity.
 */
package com.brarofen.p4.app.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvilin.R;
import com.brarofen.p4.app.controller.comment.AppCommentManager;
import com.brarofen.p4.view.dialog.AlertDialog2;

public class AppCommentCaptchaActivity extends Activity implements AppCommentManager.CommentCaptchaListener
{
  ImageView captchaImage;
  AlertDialog2 captchaDialog;
  String packageName;

  @Override
  public final void onCaptchaLoaded(Bitmap bitmap)
  {
    // runOnUiThread runs the updater at once when already on the UI thread and otherwise posts it,
    // so the bitmap reaches the views on the UI thread whichever thread calls this.
    runOnUiThread(new CaptchaUiUpdater(this, bitmap));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null)
    {
      this.packageName = intent.getStringExtra("pn");
      // With no intent or an empty "pn", nothing is built: there is no content view, no dialog and
      // no captcha request.
      if (!TextUtils.isEmpty(this.packageName))
      {
        setContentView(R.layout.transparent_frame);
        AlertDialog2.Builder builder = new AlertDialog2.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.verify_code, null);
        this.captchaImage = ((ImageView)customView.findViewById(R.id.verify_img));
        this.captchaImage.setOnClickListener(new RefreshCaptchaListener(this));
        EditText captchaInput = (EditText)customView.findViewById(R.id.verify_input);
        SubmitCaptchaListener submitCaptchaListener = new SubmitCaptchaListener(this, captchaInput);
        builder.setMessage(R.string.vcode_empty);
        builder.setView(customView);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.detail_dialog_comment, submitCaptchaListener);
        builder.setNegativeButton(R.string.cancel, new CancelCaptchaListener(this));
        this.captchaDialog = builder.create();
        this.captchaDialog.setOnDismissListener(new DismissCaptchaListener(this));
        // The listener is registered before loadCaptcha, so the loaded bitmap has somewhere to go.
        AppCommentManager.getInstance();
        AppCommentManager.setCaptchaListener(this);
        AppCommentManager.getInstance().loadCaptcha(this.packageName);
      }
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // The null check covers an onCreate that returned early without creating the dialog;
    // dismissing here keeps the dialog window from outliving the activity.
    if (this.captchaDialog != null)
    {
      this.captchaDialog.dismiss();
      this.captchaDialog = null;
    }
  }
}
