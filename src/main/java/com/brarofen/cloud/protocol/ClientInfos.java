/*
 * Immutable Wire message wrapping a repeated list of ClientInfo messages under tag 1, filled
 * through its nested Builder.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ClientInfos extends Message
{
  public static final List<ClientInfo> DEFAULT_CLIENTINFO = Collections.emptyList();

  @ProtoField(tag=1, label=Message.Label.REPEATED)
  public final List<ClientInfo> clientInfo;

  private ClientInfos(Builder builder)
  {
    super(builder);
    // immutableCopyOf gives the message its own read-only list, so later changes to the builder's
    // list do not reach it.
    this.clientInfo = immutableCopyOf(builder.clientInfo);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof ClientInfos))
      return false;
    return equals(this.clientInfo, ((ClientInfos)o).clientInfo);
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // A single-field hash: the list's own hash, or 1 when the list is null. It is cached like in
      // the other messages, with 0 meaning not computed.
      i = this.clientInfo != null ? this.clientInfo.hashCode() : 1;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<ClientInfos>
  {
    public List<ClientInfo> clientInfo;

    public Builder()
    {
    }

    public Builder(ClientInfos infos)
    {
      super(infos);
      if (infos == null)
        return;
      this.clientInfo = ClientInfos.copyOf(infos.clientInfo);
    }

    @Override
    public final ClientInfos build()
    {
      // There are no required tags here, so build() constructs directly without
      // checkRequiredFields.
      return new ClientInfos(this);
    }

    public final Builder clientInfo(List<ClientInfo> list)
    {
      // Rejects a list that holds a null ClientInfo element.
      this.clientInfo = checkForNulls(list);
      return this;
    }
  }
}
