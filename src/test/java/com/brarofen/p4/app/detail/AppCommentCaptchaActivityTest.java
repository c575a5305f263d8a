package com.brarofen.p4.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarofen.p4.app.detail.activity.AppCommentCaptchaActivity;
import com.brarofen.standin.CaptchaStandIn;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment captcha screen shows the server's captcha picture: a wrong code leaves it open, and
 * its code passes the check.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommentCaptchaActivityTest
{
  @Test
  public void showsTheCaptchaAndOnlyTheRightCodePasses()
  {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCommentCaptchaActivity.class)
        .putExtra("pn", "com.example.notes");
    final AppCommentCaptchaActivity activity =
        Robolectric.buildActivity(AppCommentCaptchaActivity.class, intent).setup().get();
    AppDetailScreenTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().isShowing()
        && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.verify_img)).getDrawable() != null);
    final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // a wrong code leaves the dialog up for another try
    ((EditText) dialog.findViewById(R.id.verify_input)).setText("12345");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppDetailScreenTest.waitFor(() -> activity.getString(R.string.vcode_wrong)
        .equals(ShadowToast.getTextOfLatestToast()) && dialog.isShowing());
    assertTrue(!activity.isFinishing());
    String code = CaptchaStandIn.codeFor("com.example.notes");
    ((EditText) dialog.findViewById(R.id.verify_input)).setText(code);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppDetailScreenTest.waitFor(() -> activity.getString(R.string.vcode_passed)
        .equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(activity.isFinishing());
  }
}
