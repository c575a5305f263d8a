package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of pipe message (wire enum).
 */
public enum PipeType implements ProtoEnum {
  PT_PIPE(0),
  PT_CLOSE(1);

  private final int value;

  PipeType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
