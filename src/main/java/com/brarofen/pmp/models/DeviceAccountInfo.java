/*
 * Wire protobuf message that pairs a device identifier string (tag 1) with an AccountInfo message
 * (tag 2). Builder values are assigned directly to the final fields, and nothing is checked.
 * Equality compares device_id first and then account, and the hash is cached after its first
 * computation.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DeviceAccountInfo extends Message
{
  public static final String DEFAULT_DEVICE_ID = "";

  @ProtoField(tag=2)
  public final AccountInfo account;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String device_id;

  private DeviceAccountInfo(Builder builder)
  {
    super(builder);
    this.device_id = builder.device_id;
    this.account = builder.account;
  }

  @Override
  public final boolean equals(Object other)
  {
    // Identity returns true at once; otherwise the other object must be a DeviceAccountInfo whose
    // two fields both match.
    if (other != this)
    {
      if (!(other instanceof DeviceAccountInfo))
        return false;
      DeviceAccountInfo that = (DeviceAccountInfo)other;
      if ((!equals(this.device_id, that.device_id)) || (!equals(this.account, that.account)))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    // The hash is deviceIdHash * 37 + accountHash, and a null field counts as 0. For example,
    // device_id "a" (hash 97) with a null account gives 3589. When both fields are null the result
    // is 0, which looks the same as "not cached", so it is recomputed on each call.
    int result = this.hashCode;
    int accountHash = 0;
    if (result == 0)
    {
      int deviceIdHash;
      if (this.device_id != null)
        deviceIdHash = this.device_id.hashCode();
      else
        deviceIdHash = 0;
      if (this.account != null)
        accountHash = this.account.hashCode();
      result = accountHash + deviceIdHash * 37;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeviceAccountInfo>
  {
    public AccountInfo account;
    public String device_id;

    public Builder()
    {
    }

    /**
     * A null message gives a builder with both fields left null.
     */
    public Builder(DeviceAccountInfo message)
    {
      super(message);
      if (message != null)
      {
        this.device_id = message.device_id;
        this.account = message.account;
      }
    }

    public final Builder account(AccountInfo accountInfo)
    {
      this.account = accountInfo;
      return this;
    }

    @Override
    public final DeviceAccountInfo build()
    {
      return new DeviceAccountInfo(this);
    }

    public final Builder device_id(String deviceId)
    {
      this.device_id = deviceId;
      return this;
    }
  }
}
