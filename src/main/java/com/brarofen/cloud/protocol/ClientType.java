package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of client in the cloud (wire enum).
 */
public enum ClientType implements ProtoEnum {
  CT_PC(0),
  CT_PHONE(1),
  CT_WEB(2);

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
