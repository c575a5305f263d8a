package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Outcome of a cloud command or pipe (wire enum).
 */
public enum ErrorCode implements ProtoEnum {
  EC_SUCCESS(0),
  EC_FAILED(1),
  EC_AUTH_FAILED(2),
  EC_NOT_FOUND(3);

  private final int value;

  ErrorCode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
