/*
 * Holding the UDIDUtil class lock, action 0 calls applyContextValue with the context and argument,
 * action 1 calls applyValue, and any other code does nothing.
 */
package com.brarofen.udid;

import android.content.Context;

final class UdidActionTask implements Runnable {
  final int action;
  final Context context;
  final String argument;

  UdidActionTask(int action, Context context, String argument) {
    this.action = action;
    this.context = context;
    this.argument = argument;
  }

  @Override
  public void run() {
    synchronized (UDIDUtil.class) {
      switch (action) {
        case 0:
          UDIDUtil.applyContextValue(context, argument);
          break;
        case 1:
          UDIDUtil.applyValue(argument);
          break;

        default:
          break;
      }
    }
  }

}
