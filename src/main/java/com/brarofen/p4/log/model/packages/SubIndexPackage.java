/*
 * Immutable Wire protobuf message carrying one optional 32-bit integer, sub_index, at field tag 1,
 * created only via Builder.build. equals and hashCode compare and hash only that value.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubIndexPackage extends Message
{
  /**
   * Proto default only; the constructor does not substitute it, so an unset sub_index stays null.
   */
  public static final Integer DEFAULT_SUB_INDEX = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer sub_index;

  private SubIndexPackage(Builder builder)
  {
    super(builder);
    this.sub_index = builder.sub_index;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SubIndexPackage))
      return false;
    return equals(this.sub_index, ((SubIndexPackage)other).sub_index);
  }

  public int hashCode()
  {
    // An Integer hashes to its own value, so sub_index 5 caches 5; both null and 0 give 0, which
    // reads as uncomputed and is recalculated on each call.
    int i = this.hashCode;
    if (i == 0)
    {
      Integer index = this.sub_index;
      i = 0;
      if (index != null)
        i = this.sub_index.hashCode();
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<SubIndexPackage>
  {
    public Integer sub_index;

    public Builder()
    {
    }

    public Builder(SubIndexPackage message)
    {
      super(message);
      if (message != null)
        this.sub_index = message.sub_index;
    }

    public SubIndexPackage build()
    {
      return new SubIndexPackage(this);
    }

    public Builder sub_index(Integer subIndex)
    {
      this.sub_index = subIndex;
      return this;
    }
  }
}
