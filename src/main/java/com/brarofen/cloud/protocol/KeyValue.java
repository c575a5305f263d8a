/*
 * Immutable Wire message pairing a required KEY enum with a required byte payload. Lists of it
 * form the parameter fields of CommandRequest and CommandResponse. The nested Builder enforces
 * both fields before construction, and equality plus a cached hash cover the pair.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeyValue extends Message
{
  public static final KEY DEFAULT_KEY = KEY.KEY_ID;
  /**
   * DEFAULT_VALUE is the empty ByteString. value is REQUIRED, so build() never falls back to it.
   */
  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

  @ProtoField(tag=1, type=Message.Datatype.ENUM, label=Message.Label.REQUIRED)
  public final KEY key;

  /**
   * The payload is raw BYTES. How to read it is left to the code that inspects it together with
   * the key.
   */
  @ProtoField(tag=2, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString value;

  private KeyValue(Builder builder)
  {
    super(builder);
    this.key = builder.key;
    this.value = builder.value;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof KeyValue))
      return false;
    KeyValue keyValue = (KeyValue)o;
    return (equals(this.key, keyValue.key)) && (equals(this.value, keyValue.value));
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // The hash is key hash * 37 + value hash, with 0 for a null part. Enum hashCode is
      // identity-based, so this hash can differ between JVM runs and should not be persisted.
      i = this.key != null ? this.key.hashCode() : 0;
      i = i * 37 + (this.value != null ? this.value.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<KeyValue>
  {
    public KEY key;
    public ByteString value;

    public Builder()
    {
    }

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
      // Fails if key or value is still null.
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
