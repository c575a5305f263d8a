package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Key of a KeyValue pair (wire enum).
 */
public enum KEY implements ProtoEnum {
  KEY_ID(0),
  KEY_NAME(1),
  KEY_VALUE(2);

  private final int value;

  KEY(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
