/*
 * Pairs a KEY enum with a raw byte value as an immutable Wire protobuf message, and serves as the
 * entry type of the parameter lists in the command messages. Both fields are REQUIRED, so build()
 * throws IllegalStateException unless key and value are set.
 */
package com.brarofen.p4.push.command.protocol;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeyValue extends Message
{
  public static final KEY DEFAULT_KEY = KEY.KEY_ID;

  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.ENUM, tag=1)
  public final KEY key;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.BYTES, tag=2)
  public final ByteString value;

  private KeyValue(Builder builder)
  {
    super(builder);
    this.key = builder.key;
    this.value = builder.value;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof KeyValue))
      return false;
    KeyValue keyValue = (KeyValue)other;
    return (equals(this.key, keyValue.key)) && (equals(this.value, keyValue.value));
  }

  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Key hash times 37 plus value hash; for example key hash 4 and value hash 10 give 158. A
      // zero result is recomputed on every call rather than cached.
      result = (this.key != null ? this.key.hashCode() : 0) * 37 + (this.value != null ? this.value.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KeyValue>
  {
    public KEY key;
    public ByteString value;

    public Builder()
    {
    }

    /**
     * A null source leaves key and value null; ByteString is immutable, so sharing the value is
     * enough.
     */
    public Builder(KeyValue keyValue)
    {
      super(keyValue);
      if (keyValue == null)
        return;
      this.key = keyValue.key;
      this.value = keyValue.value;
    }

    @Override
    public final KeyValue build()
    {
      checkRequiredFields();
      return new KeyValue(this);
    }

    public final Builder key(KEY key)
    {
      this.key = key;
      return this;
    }

    public final Builder value(ByteString value)
    {
      this.value = value;
      return this;
    }
  }
}
