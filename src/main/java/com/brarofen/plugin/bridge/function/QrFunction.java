/*
 * Declares starting a QR scan from an Activity, passing recmId and an int operation.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;

public interface QrFunction extends BaseFunction {

  public void startQrScan(Activity act, String recmId, int operation);

}
