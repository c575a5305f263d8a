/*
 * Hook that hands tagged key-value log data to the host.
 */
package com.brarofen.account.listener;

import android.content.Context;

import java.util.HashMap;

public interface ILog {

  void sendLog(Context context, String logTag, HashMap<String, String> map);
}
