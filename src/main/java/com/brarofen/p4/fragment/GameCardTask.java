package com.brarofen.p4.fragment;

import android.app.Activity;

import com.brarofen.p4.plugin.PluginHelper;
import com.brarofen.plugin.bridge.function.QrFunction;

/**
 * Opens the plugin's QR code scanner. Runs once the plugin has started, while the page is still there.
 */
final class GameCardTask extends PluginHelper.EmptyCallback<QrFunction>
{
  private final MyThingMenuFragment fragment;

  GameCardTask(MyThingMenuFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onStarted(QrFunction function)
  {
    Activity activity = fragment.getActivity();
    if (activity != null)
    {
      function.startQrScan(activity, null, 0);
    }
  }
}
