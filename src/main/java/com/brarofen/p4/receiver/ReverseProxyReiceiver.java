/*
 * Tracks a USB reverse-proxy on/off state from two custom broadcasts. Each broadcast runs a helper
 * callback, records the state in a static field, updates the network utility and notifies the
 * shared monitor's listeners.
 */
package com.brarofen.p4.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.receiver.ReceiverMonitor.ProxyState;
import com.brarofen.utils.ReverseProxyHelper;

public class ReverseProxyReiceiver extends BroadcastReceiver
{
  public static final String ACTION_REVERSE_PROXY_ON = "action_reverse_proxy_on";
  public static final String ACTION_REVERSE_PROXY_OFF = "action_reverse_proxy_off";
  
  /**
   * Null until the first ON or OFF broadcast arrives; volatile so getProxyState on other threads
   * sees the latest write.
   */
  private static volatile ProxyState proxyState;
  private static byte[] lock = new byte[0];

  public static ProxyState getProxyState()
  {
    return proxyState;
  }

  /**
   * Instances are created only through register.
   */
  private ReverseProxyReiceiver()
  {
  }
  
  public static void register(Context context)
  {
    IntentFilter filter = new IntentFilter(ACTION_REVERSE_PROXY_ON);
    filter.addAction(ACTION_REVERSE_PROXY_OFF);
    // Only senders holding the given permission can deliver these actions, and the application
    // context keeps the registration beyond the caller's lifetime.
    context.getApplicationContext().registerReceiver(new ReverseProxyReiceiver(), filter,
        "com.ixvilin.permission.REVERSE_PROXY", null);
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent == null)
    {
      return;
    }
    if (ACTION_REVERSE_PROXY_ON.equals(intent.getAction()))
    {
      ReverseProxyHelper.onReverseProxyOn(context.getApplicationContext());
      // The state is stored before dispatch, so listeners calling getProxyState see the new value.
      ReverseProxyReiceiver.proxyState = ProxyState.ON;
      NetworkUtil.setUsbReverseProxyState(true);
      ReceiverMonitor.getInstance().dispatchProxyState(ProxyState.ON);
    }
    else if (ACTION_REVERSE_PROXY_OFF.equals(intent.getAction()))
    {
      ReverseProxyHelper.onReverseProxyOff(context);
      ReverseProxyReiceiver.proxyState = ProxyState.OFF;
      NetworkUtil.setUsbReverseProxyState(false);
      ReceiverMonitor.getInstance().dispatchProxyState(ProxyState.OFF);
    }

  }

}
