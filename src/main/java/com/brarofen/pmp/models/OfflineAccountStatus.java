/*
 * Wire protobuf message that wraps a repeated list of DeviceAccountInfo entries under tag 1:
 * Builder.status() collects the list, build() hands it to the private constructor, which stores
 * the result of immutableCopyOf, and both equality and hashing depend only on that list.
 */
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
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof OfflineAccountStatus))
      return false;
    OfflineAccountStatus that = (OfflineAccountStatus)other;
    return equals(this.status, that.status);
  }

  @Override
  public final int hashCode()
  {
    // The hash is computed lazily and cached; a null list and an empty list both give 1.
    int result = this.hashCode;
    if (result == 0)
    {
      int statusHash = 1;
      if (this.status != null)
        statusHash = this.status.hashCode();
      result = statusHash;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OfflineAccountStatus>
  {
    public List<DeviceAccountInfo> status;

    public Builder()
    {
    }

    /**
     * A null message leaves status null; otherwise the list is taken through the inherited copyOf.
     */
    public Builder(OfflineAccountStatus message)
    {
      super(message);
      if (message != null)
        this.status = OfflineAccountStatus.copyOf(message.status);
    }

    @Override
    public final OfflineAccountStatus build()
    {
      return new OfflineAccountStatus(this);
    }

    /**
     * The list passes through checkForNulls before it is stored, and the method returns this so
     * calls can be chained.
     */
    public final Builder status(List<DeviceAccountInfo> infos)
    {
      this.status = checkForNulls(infos);
      return this;
    }
  }
}
