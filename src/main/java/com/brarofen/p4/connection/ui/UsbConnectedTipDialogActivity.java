package com.brarofen.p4.connection.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvilin.R;

import java.lang.ref.WeakReference;

/**
 * The tip shown while a PC is connected over USB through its reverse proxy; it closes itself when
 * the proxy goes off.
 */
public class UsbConnectedTipDialogActivity extends Activity {

  private static volatile boolean reverseProxyOn;
  private static WeakReference<UsbConnectedTipDialogActivity> current;

  public static void onReverseProxyOn() {
    reverseProxyOn = true;
  }

  public static void onReverseProxyOff() {
    reverseProxyOn = false;
    UsbConnectedTipDialogActivity activity = current == null ? null : current.get();
    if (activity != null) {
      activity.finish();
    }
  }

  public static boolean isReverseProxyOn() {
    return reverseProxyOn;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(R.string.usb_connected_tip);
    setContentView(text);
    current = new WeakReference<UsbConnectedTipDialogActivity>(this);
    if (!reverseProxyOn) {
      finish();
    }
  }
}
