package com.brarofen.logv3.model.packages;

import com.squareup.wire.ProtoEnum;

/**
 * A single constant, so every set source encodes as 1.
 */
public enum IxviLinPackage$Source
  implements ProtoEnum
{
  INITIATIVE(1);

  private final int value;

  private IxviLinPackage$Source(int value)
  {
    this.value = value;
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
