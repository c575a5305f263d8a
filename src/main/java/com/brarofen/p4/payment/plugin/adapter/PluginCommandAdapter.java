/*
 * Turns each command string into an Intent for PaySdkPluginTransferActivity, carried as the
 * "paysdk_commands" extra, and starts it from the application context. A shared cool-down spaces
 * out launches: a call made while the flag is set is posted to the main thread and started one
 * second later. setContext must run before onCommand, or mContext is null.
 */
package com.brarofen.p4.payment.plugin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.base.log.Log;
import com.brarofen.p4.payment.OnCommandListenerInterface;

public class PluginCommandAdapter implements OnCommandListenerInterface {

  Context mContext;

  private ApiCoolDown apiCoolDown = new ApiCoolDown();

  private static final String TAG = PluginCommandAdapter.class.getSimpleName();

  @Override
  public void onCommand(final String commands) {
    Log.d(TAG, commands);
    final Intent intent = new Intent();
    intent.setClass(mContext, PaySdkPluginTransferActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    intent.putExtra("paysdk_commands", commands);
    // A call made inside the window is delayed by COUNT_DOWN_LENGTH ms, not dropped, and it does
    // not restart the window.
    if (apiCoolDown.inCD()) {
      Handler mainHandler = new Handler(Looper.getMainLooper());
      mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          mContext.startActivity(intent);
        }
      }, COUNT_DOWN_LENGTH);
    } else {
      mContext.startActivity(intent);
    }
  }

  static final int COUNT_DOWN_LENGTH = 1000;

  static class ApiCoolDown {

    boolean coolDown = false;

    Runnable countDownRunnable = new Runnable() {
      @Override
      public void run() {
        coolDown = true;
        try {
          Thread.sleep(COUNT_DOWN_LENGTH);
        } catch (InterruptedException e) {
        }
        coolDown = false;
      }
    };

    boolean inCD() {
      //reset CD timer
      Log.d(TAG, "inCD: " + coolDown);
      if (coolDown) {
        return coolDown;
      } else {
        // Starts a background thread that holds the flag true for one second, so calls within that
        // second are delayed.
        new Thread(countDownRunnable).start();
      }
      return false;
    }
  }

  @Override
  public void setContext(Context context) {
    // The application context can start an activity only with FLAG_ACTIVITY_NEW_TASK, which
    // onCommand sets.
    mContext = context.getApplicationContext();
  }
}
