// Stand-in for Umeng push (com.umeng.message.PushAgent): an outside push service that can't be
// had here. It registers nothing and receives no messages.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
  private static PushAgent instance;

  private PushAgent() {
  }

  public static synchronized PushAgent getInstance(Context context) {
    if (instance == null) {
      instance = new PushAgent();
    }
    return instance;
  }

  public void setMessageChannel(String channel) {
  }

  public void enable() {
  }

  public void onAppStart() {
  }

  public boolean addAlias(String alias, String type) throws Exception {
    return false;
  }
}
