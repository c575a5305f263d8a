package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StringsValue extends Message
{
  public static final List<String> DEFAULT_VAL;

  @ProtoField(label=Message.Label.REPEATED, tag=1, type=Message.Datatype.STRING)
  public final List<String> val;

  static
  {
    DEFAULT_VAL = Collections.emptyList();
  }

  private StringsValue(Builder builder)
  {
    super(builder);
    this.val = immutableCopyOf(builder.val);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof StringsValue))
      return false;
    return equals(this.val, ((StringsValue)other).val);
  }

  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      if (this.val != null)
        result = this.val.hashCode();
      else
        result = 0;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<StringsValue>
  {
    public List<String> val;

    public Builder()
    {
    }

    public Builder(StringsValue message)
    {
      super(message);
      if (message != null)
        this.val = StringsValue.copyOf(message.val);
    }

    @Override
    public final StringsValue build()
    {
      return new StringsValue(this);
    }

    public final Builder val(List<String> values)
    {
      this.val = values;
      return this;
    }
  }
}
