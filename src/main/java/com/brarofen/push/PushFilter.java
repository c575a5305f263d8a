package com.brarofen.push;

import android.content.Context;

import com.brarofen.push.protocol.StandardPushEntity;

/**
 * Takes the push messages it knows; returns whether it handled the given one.
 */
public interface PushFilter {
  boolean handle(Context context, StandardPushEntity entity);
}
