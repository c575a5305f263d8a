package com.brarofen.p4.payment;

import android.content.Context;

/**
 * Takes the commands that the game pay SDK plugin sends to the store.
 */
public interface OnCommandListenerInterface {

  void onCommand(String commands);

  void setContext(Context context);
}
