package com.brarofen.p4.app.freetraffic.app;

import android.content.Context;

/**
 * Shows the server's message of a traffic return, on the main thread.
 */
final class ShowTipRunnable implements Runnable {

  private final Context context;
  private final String message;

  ShowTipRunnable(Context context, String message) {
    this.context = context;
    this.message = message;
  }

  @Override
  public void run() {
    AppsDownloadHelper.showTipDialog(context, message);
  }
}
