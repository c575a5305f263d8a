package com.brarofen.logv3.model.packages;

import com.squareup.wire.ProtoEnum;

/**
 * Wire values start at 1; keep existing numbers when adding constants.
 */
public enum IxviLinPackage$ObjectType
  implements ProtoEnum
{
  OBJ_NORMAL(1),
  OBJ_DEEP(2);

  private final int value;

  private IxviLinPackage$ObjectType(int value)
  {
    this.value = value;
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
