/*
 * Immutable Wire message pairing two required strings, a name and a value. It is the element type
 * of the attribute lists in ClientInfo and CommandRequest. The nested Builder requires both
 * strings before construction, and equality plus a cached hash cover the pair.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NameValue extends Message
{
  /**
   * The empty-string defaults exist only as constants. Both fields are REQUIRED, so build() needs
   * explicit values.
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_VALUE = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String name;

  @ProtoField(tag=2, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String value;

  private NameValue(Builder builder)
  {
    super(builder);
    this.name = builder.name;
    this.value = builder.value;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof NameValue))
      return false;
    NameValue nameValue = (NameValue)o;
    return (equals(this.name, nameValue.name)) && (equals(this.value, nameValue.value));
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Worked case: name "a" and value "b" give 97*37 + 98 = 3687, which is then stored in the
      // inherited cache field.
      i = this.name != null ? this.name.hashCode() : 0;
      i = i * 37 + (this.value != null ? this.value.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<NameValue>
  {
    public String name;
    public String value;

    public Builder()
    {
    }

    public Builder(NameValue nameValue)
    {
      super(nameValue);
      // A null argument yields an empty builder. Otherwise both strings are carried over for
      // editing.
      if (nameValue == null)
        return;
      this.name = nameValue.name;
      this.value = nameValue.value;
    }

    @Override
    public final NameValue build()
    {
      // Fails when name or value is null.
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
