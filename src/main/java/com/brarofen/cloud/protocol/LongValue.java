/*
 * Immutable Wire message wrapping a single required 64-bit integer, built through its nested
 * Builder.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LongValue extends Message
{
  public static final Long DEFAULT_VAL = Long.valueOf(0L);

  @ProtoField(tag=1, type=Message.Datatype.INT64, label=Message.Label.REQUIRED)
  public final Long val;

  private LongValue(Builder builder)
  {
    super(builder);
    // The Long is taken from the builder as is. DEFAULT_VAL is not applied.
    this.val = builder.val;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof LongValue))
      return false;
    return equals(this.val, ((LongValue)o).val);
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Long.hashCode XORs the high and low 32 bits, so val 5 hashes to 5. A result of 0, for
      // example val 0, is not distinguishable from "not cached" and is recomputed on every call.
      i = this.val != null ? this.val.hashCode() : 0;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<LongValue>
  {
    public Long val;

    public Builder()
    {
    }

    public Builder(LongValue value)
    {
      super(value);
      if (value == null)
        return;
      this.val = value.val;
    }

    @Override
    public final LongValue build()
    {
      // Rejects a builder whose val is null.
      checkRequiredFields();
      return new LongValue(this);
    }

    public final Builder val(Long val)
    {
      this.val = val;
      return this;
    }
  }
}
