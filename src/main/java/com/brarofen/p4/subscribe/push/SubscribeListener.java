package com.brarofen.p4.subscribe.push;

import android.content.Context;

import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.StandardPushEntity;

/**
 * The subscribe feature's push filter. The push handler reads only the notification messages
 * (types 0 to 2, PushEntityV1), and none of them is the subscribe feature's, so it takes none and
 * leaves each to the next filter.
 */
public class SubscribeListener implements PushFilter {

  @Override
  public boolean handle(Context context, StandardPushEntity entity) {
    return false;
  }
}
