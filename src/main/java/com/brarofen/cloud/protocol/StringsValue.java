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

  private StringsValue(Builder paramBuilder)
  {
    super(paramBuilder);
    this.val = immutableCopyOf(paramBuilder.val);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof StringsValue))
      return false;
    return equals(this.val, ((StringsValue)paramObject).val);
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.val != null)
        i = this.val.hashCode();
      else
        i = 0;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<StringsValue>
  {
    public List<String> val;

    public Builder()
    {
    }

    public Builder(StringsValue paramStringsValue)
    {
      super(paramStringsValue);
      if (paramStringsValue != null)
        this.val = StringsValue.copyOf(paramStringsValue.val);
    }

    @Override
    public final StringsValue build()
    {
      return new StringsValue(this);
    }

    public final Builder val(List<String> paramList)
    {
      this.val = paramList;
      return this;
    }
  }
}
