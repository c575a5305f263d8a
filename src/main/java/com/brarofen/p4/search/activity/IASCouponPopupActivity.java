/*
 * Shows a coupon prompt as a dialog that cannot be cancelled, from an activity that can be started
 * from any context. start puts a CouponCodeInfo into the intent. onCreate reads it back, builds
 * the dialog from the HTML title and message with a single confirm button, logs a display event
 * and shows the dialog. The confirm and dismiss listeners receive the activity and the info.
 * logCouponEvent is package-visible and sends the given action with the coupon's title and status.
 */
package com.brarofen.p4.search.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.model.CouponCodeInfo;
import com.brarofen.p4.search.model.CouponCodeInfo.CouponCodeStatus;
import com.brarofen.p4.view.dialog.AlertDialog2;

import org.apache.http.message.BasicNameValuePair;

public class IASCouponPopupActivity extends BaseActivity{
  
  public static final String KEY_COUPON_CODE_INFO = "coupon_code_info";
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // Precondition: the intent carries this extra, as start puts it there; the code below reads
    // its fields without a check.
    final CouponCodeInfo info = (CouponCodeInfo)intent.getSerializableExtra(KEY_COUPON_CODE_INFO);
    // Parsed once here and handed to the confirm listener.
    final CouponCodeStatus status = CouponCodeStatus.parseStatus(info.status);
    
    final AlertDialog2 dialog = new AlertDialog2.Builder(this)
                                                .setTitle(TextUtil.fromHtml(info.promptTitle))
                                                .setMessage(TextUtil.fromHtml(info.promptMsg))
                                                .setPositiveButton(info.confirmAction,
                                                                      new CouponConfirmClickListener(this, info, status))
                                                .setCancelable(false)
                                                .setOnDismissListener(new CouponDismissListener(this, info))
                                                .create();
    // page logging setup; the computed values are not used
    PhoenixApplication.getLogManager();
    dialog.getContentView();
    LogPageUriSegment.TICKET_COUPON.getSegment();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.STATUS.getKey(),
                                                            Integer.toString(info.status));
    dialog.getContentView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
    dialog.getContentView();
    LogModule module = LogModule.DIALOG;
    // Logged before the dialog is shown, with the action display.
    logCouponEvent("display", info);
    dialog.show();
    
  }
  
  public static void start(CouponCodeInfo info) {
    Intent intent = new Intent(PhoenixApplication.getAppContext(), IASCouponPopupActivity.class);
    // NEW_TASK is needed because the application context, not an activity, starts this activity;
    // NO_ANIMATION skips the window transition before the dialog.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.putExtra(KEY_COUPON_CODE_INFO, info);
    PhoenixApplication.getAppContext().startActivity(intent);
  }
  
  static void logCouponEvent(final String action, final CouponCodeInfo info) {
    // Example: action display, the prompt title, and a status of 2 sent as the string "2".
    Analytics.getLogger().onEvent("video", "ias", "coupon_dialog_show",
                           LogHelper2.toMap(new BasicNameValuePair[] {
                           new BasicNameValuePair("action", action),
                           new BasicNameValuePair("title", info.promptTitle),
                           new BasicNameValuePair("status", Integer.toString(info.status))}));
  }
  
}
