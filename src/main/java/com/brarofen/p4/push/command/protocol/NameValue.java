/*
 * Pairs two strings, a name and a value, as an immutable Wire protobuf message; the client and
 * request messages carry lists of these as attributes. Both fields are REQUIRED, so build() throws
 * IllegalStateException while either one is null.
 */
package com.brarofen.p4.push.command.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NameValue extends Message
{
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_VALUE = "";

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.STRING, tag=1)
  public final String name;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.STRING, tag=2)
  public final String value;

  private NameValue(Builder builder)
  {
    super(builder);
    this.name = builder.name;
    this.value = builder.value;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof NameValue))
      return false;
    NameValue nameValue = (NameValue)other;
    return (equals(this.name, nameValue.name)) && (equals(this.value, nameValue.value));
  }

  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Name hash times 37 plus value hash; for example name "a" (97) and value "b" (98) give
      // 97*37+98 = 3687, which is then cached in the inherited field.
      result = (this.name != null ? this.name.hashCode() : 0) * 37 + (this.value != null ? this.value.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NameValue>
  {
    public String name;
    public String value;

    public Builder()
    {
    }

    /**
     * A null source leaves both strings null; strings are immutable, so they are shared rather
     * than copied.
     */
    public Builder(NameValue nameValue)
    {
      super(nameValue);
      if (nameValue == null)
        return;
      this.name = nameValue.name;
      this.value = nameValue.value;
    }

    @Override
    public final NameValue build()
    {
      checkRequiredFields();
      return new NameValue(this);
    }

    public final Builder name(String name)
    {
      this.name = name;
      return this;
    }

    public final Builder value(String value)
    {
      this.value = value;
      return this;
    }
  }
}
