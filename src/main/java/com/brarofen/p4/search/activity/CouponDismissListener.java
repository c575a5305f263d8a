package com.brarofen.p4.search.activity;

import android.content.DialogInterface;

import com.brarofen.p4.search.model.CouponCodeInfo;

/** The coupon popup is the whole screen: when it goes, the screen goes. */
final class CouponDismissListener implements DialogInterface.OnDismissListener {

  private final IASCouponPopupActivity activity;
  private final CouponCodeInfo info;

  CouponDismissListener(IASCouponPopupActivity activity, CouponCodeInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    IASCouponPopupActivity.logCouponEvent("dismiss", info);
    activity.finish();
  }
}
