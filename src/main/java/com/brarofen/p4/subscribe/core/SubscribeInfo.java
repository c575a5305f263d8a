package com.brarofen.p4.subscribe.core;

import com.brarofen.mvc.BaseModel;

/**
 * Something that can be subscribed to: its id and whether the user has subscribed.
 */
public interface SubscribeInfo extends BaseModel {

  String getId();

  boolean hasSubscribed();
}
