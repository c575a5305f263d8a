package com.brarofen.p4.community.push;

import android.content.Context;

import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.StandardPushEntity;

/**
 * The community's push filter. The push handler reads only the notification messages (types 0 to
 * 2, PushEntityV1), and none of them is the community's, so it takes none and leaves each to the
 * next filter.
 */
public class CommunityListener implements PushFilter {

  @Override
  public boolean handle(Context context, StandardPushEntity entity) {
    return false;
  }
}
