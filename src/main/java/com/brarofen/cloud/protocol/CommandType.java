package com.brarofen.cloud.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * What a cloud command asks for (wire enum).
 */
public enum CommandType implements ProtoEnum {
  CT_LOGIN(0),
  CT_LOGOUT(1),
  CT_CONNECT(2),
  CT_DISCONNECT(3),
  CT_HEARTBEAT(4);

  private final int value;

  CommandType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
