package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OfflineAccountStatus extends Message
{
  public static final List<DeviceAccountInfo> DEFAULT_STATUS = Collections.emptyList();

  @ProtoField(label=Message.Label.REPEATED, tag=1)
  public final List<DeviceAccountInfo> status;

  private OfflineAccountStatus(Builder builder)
  {
    super(builder);
    this.status = immutableCopyOf(builder.status);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof OfflineAccountStatus))
      return false;
    OfflineAccountStatus localOfflineAccountStatus = (OfflineAccountStatus)paramObject;
    return equals(this.status, localOfflineAccountStatus.status);
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      int k = 1;
      if (this.status != null)
        k = this.status.hashCode();
      i = k;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<OfflineAccountStatus>
  {
    public List<DeviceAccountInfo> status;

    public Builder()
    {
    }

    public Builder(OfflineAccountStatus paramOfflineAccountStatus)
    {
      super(paramOfflineAccountStatus);
      if (paramOfflineAccountStatus != null)
        this.status = OfflineAccountStatus.copyOf(paramOfflineAccountStatus.status);
    }

    @Override
    public final OfflineAccountStatus build()
    {
      return new OfflineAccountStatus(this);
    }

    public final Builder status(List<DeviceAccountInfo> paramList)
    {
      this.status = checkForNulls(paramList);
      return this;
    }
  }
}
