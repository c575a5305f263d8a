/*
 * Hides the hibernation overlay while a call is ringing and shows it again when the phone returns
 * to idle. It reads the manager's current view each time, so it acts on whichever view is live.
 * Off-hook changes nothing, so an answered call keeps the view hidden from ringing until idle.
 * HibernationManager.start registers it for call-state changes.
 */
package com.brarofen.accessibility.hibernation;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

class CallStateListener extends PhoneStateListener {
  final HibernationManager manager;

  CallStateListener(HibernationManager manager) {
    this.manager = manager;
  }

  @Override
  public void onCallStateChanged(int state, String incomingNumber) {
    super.onCallStateChanged(state, incomingNumber);
    switch (state) {
    case TelephonyManager.CALL_STATE_RINGING:
      if (manager.hibernatingView != null) {
        manager.hibernatingView.setVisibility(View.GONE);
      }
      break;
    case TelephonyManager.CALL_STATE_IDLE:
      if (manager.hibernatingView != null) {
        manager.hibernatingView.setVisibility(View.VISIBLE);
      }
      break;
    case TelephonyManager.CALL_STATE_OFFHOOK:
      break;
    }
  }
}
