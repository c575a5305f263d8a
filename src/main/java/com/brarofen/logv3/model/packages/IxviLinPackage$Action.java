package com.brarofen.logv3.model.packages;

import com.squareup.wire.ProtoEnum;

/**
 * The numbers, not the constant names or their order, are written to the wire.
 */
public enum IxviLinPackage$Action
  implements ProtoEnum
{
  SCAN(1),
  CLEAN(2);

  private final int value;

  private IxviLinPackage$Action(int value)
  {
    this.value = value;
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
