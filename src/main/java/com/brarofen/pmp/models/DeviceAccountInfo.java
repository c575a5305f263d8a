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
  public final boolean equals(Object paramObject)
  {
    if (paramObject != this)
    {
      if (!(paramObject instanceof DeviceAccountInfo))
        return false;
      DeviceAccountInfo localDeviceAccountInfo = (DeviceAccountInfo)paramObject;
      if ((!equals(this.device_id, localDeviceAccountInfo.device_id)) || (!equals(this.account, localDeviceAccountInfo.account)))
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    int j = 0;
    if (i == 0)
    {
      int k;
      if (this.device_id != null)
        k = this.device_id.hashCode();
      else
        k = 0;
      if (this.account != null)
        j = this.account.hashCode();
      i = j + k * 37;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<DeviceAccountInfo>
  {
    public AccountInfo account;
    public String device_id;

    public Builder()
    {
    }

    public Builder(DeviceAccountInfo paramDeviceAccountInfo)
    {
      super(paramDeviceAccountInfo);
      if (paramDeviceAccountInfo != null)
      {
        this.device_id = paramDeviceAccountInfo.device_id;
        this.account = paramDeviceAccountInfo.account;
      }
    }

    public final Builder account(AccountInfo paramAccountInfo)
    {
      this.account = paramAccountInfo;
      return this;
    }

    @Override
    public final DeviceAccountInfo build()
    {
      return new DeviceAccountInfo(this);
    }

    public final Builder device_id(String paramString)
    {
      this.device_id = paramString;
      return this;
    }
  }
}
