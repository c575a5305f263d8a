package com.brarofen.push.handler;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * The push work thread's handler: a message 10000 carries parsed entities to dispatch.
 */
final class WorkHandler extends Handler {

  static final int MSG_DISPATCH = 10000;

  private final PushEntityHandler.WorkThread thread;

  WorkHandler(PushEntityHandler.WorkThread thread) {
    this.thread = thread;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == MSG_DISPATCH && msg.obj instanceof List) {
      PushEntityHandler.dispatchEntities(thread.getOwner(), (List) msg.obj);
    }
  }
}
