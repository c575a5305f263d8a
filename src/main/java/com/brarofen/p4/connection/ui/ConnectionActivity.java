package com.brarofen.p4.connection.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvilin.R;

/**
 * The "connect to PC" screen: tells whether a PC is connected over USB now, else how to connect
 * one.
 */
public class ConnectionActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(UsbConnectedTipDialogActivity.isReverseProxyOn() ? R.string.usb_connected_tip
        : R.string.connection_connect_pc_tip);
    setContentView(text);
  }
}
