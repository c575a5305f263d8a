package com.brarofen.p4.app.freetraffic.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.ixvilin.R;

/**
 * Counts down the seconds until a new verification code may be asked for on the button, then
 * gives the button back.
 */
final class TelChargeCountDownTimer extends CountDownTimer {

  private final Button button;
  private final Context context;

  TelChargeCountDownTimer(long millisInFuture, long countDownInterval, Button button,
      Context context) {
    super(millisInFuture, countDownInterval);
    this.button = button;
    this.context = context;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    button.setText(context.getString(R.string.free_traffic_identify_code,
        Integer.valueOf((int) (millisUntilFinished / 1000))));
  }

  @Override
  public void onFinish() {
    button.setTextColor(context.getResources().getColor(R.color.free_traffic_identify_text));
    button.setText(R.string.free_traffic_identify_code_get);
    button.setEnabled(true);
  }
}
