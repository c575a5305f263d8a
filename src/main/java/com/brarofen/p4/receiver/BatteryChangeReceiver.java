/*
 * Tracks whether the device is on external power. isPlugged reads the sticky battery broadcast
 * once, for a one-off check. Once register is called, the singleton listens for battery changes
 * and forwards the state to ReceiverMonitor only when the plugged state flips, so repeated
 * battery-level broadcasts do not reach listeners.
 */
package com.brarofen.p4.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.brarofen.p4.PhoenixApplication;

public class BatteryChangeReceiver extends BroadcastReceiver
{
  /**
   * Null before the first register call and true after it, so later register calls do nothing.
   */
  private Boolean registered = null;
  /**
   * Last plugged state sent to ReceiverMonitor. Null means none has been sent since register, so
   * the next broadcast always dispatches.
   */
  private Boolean lastPlugged;

  private static BatteryChangeReceiver instance = null;

  public static synchronized BatteryChangeReceiver getInstance()
  {
    if (instance == null)
      instance = new BatteryChangeReceiver();
    return instance;
  }

  public static boolean isPlugged(Context context)
  {
    return isUsbPlugged(getPlugged(context));
  }

  // USB, AC and wireless charging all count as plugged in
  private static boolean isUsbPlugged(int plugged)
  {
    return plugged == BatteryManager.BATTERY_PLUGGED_USB ||
      plugged == BatteryManager.BATTERY_PLUGGED_AC ||
      plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
  }

  private static int getPlugged(Context context)
  {
    // Registering a null receiver only returns the current sticky ACTION_BATTERY_CHANGED intent,
    // or null, without subscribing.
    Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    // -1 matches none of the plugged constants, so a missing broadcast reads as unplugged.
    return batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : -1;
  }

  private BatteryChangeReceiver()
  {
  }

  public final synchronized void register()
  {
    if (registered == null || !registered)
    {
      lastPlugged = null;
      IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      PhoenixApplication.getAppContext().registerReceiver(this, filter);
      registered = true;
    }
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    boolean isPlugged = isUsbPlugged(plugged);
    // Example: broadcasts of AC, AC, then unplugged dispatch true and then false; the second AC is
    // dropped.
    if (lastPlugged == null || lastPlugged.booleanValue() != isPlugged)
    {
      lastPlugged = isPlugged;
      ReceiverMonitor.getInstance().dispatchUsbState(isPlugged);
    }
  }
}
