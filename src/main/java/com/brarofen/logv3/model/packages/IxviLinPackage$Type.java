package com.brarofen.logv3.model.packages;

import com.squareup.wire.ProtoEnum;

/**
 * The wire value is getValue(), so inserting a constant mid-list is harmless if existing numbers
 * stay.
 */
public enum IxviLinPackage$Type
  implements ProtoEnum
{
  FRONT(1),
  BACK(2),
  NORMAL(3),
  DEEP(4);

  private final int value;

  private IxviLinPackage$Type(int value)
  {
    this.value = value;
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
