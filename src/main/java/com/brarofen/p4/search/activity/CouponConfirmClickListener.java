package com.brarofen.p4.search.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.brarofen.p4.search.model.CouponCodeInfo;

/**
 * Confirming the coupon popup copies the coupon code, while codes are left, for the user to paste
 * in the app it is for.
 */
final class CouponConfirmClickListener implements DialogInterface.OnClickListener {

  private final IASCouponPopupActivity activity;
  private final CouponCodeInfo info;
  private final CouponCodeInfo.CouponCodeStatus status;

  CouponConfirmClickListener(IASCouponPopupActivity activity, CouponCodeInfo info,
      CouponCodeInfo.CouponCodeStatus status) {
    this.activity = activity;
    this.info = info;
    this.status = status;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (status != null && status != CouponCodeInfo.CouponCodeStatus.FINISHED
        && !TextUtils.isEmpty(info.couponCode)) {
      ClipboardManager clipboard =
          (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText("coupon", info.couponCode));
    }
    IASCouponPopupActivity.logCouponEvent("confirm", info);
    dialog.dismiss();
  }
}
