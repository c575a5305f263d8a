/*
 * Immutable Wire message describing a client: two required fields, seven optional scalar fields
 * and a repeated list of NameValue attributes, each bound to a protobuf tag. Callers fill the
 * nested Builder, whose build() checks the required fields before passing itself to the private
 * constructor, so a built instance does not change afterwards. equals and hashCode both cover all
 * ten fields, and the hash is cached in the inherited hashCode field.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ClientInfo extends Message
{
  /**
   * Per-field default constants. The constructor never applies them, so an unset optional field
   * stays null on the built message.
   */
  public static final String DEFAULT_ID = "";
  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CT_PC;
  public static final String DEFAULT_MODEL = "";
  public static final String DEFAULT_CLIENTID = "";
  public static final String DEFAULT_IP = "";
  public static final String DEFAULT_PORT = "";
  public static final Integer DEFAULT_NETWORKTYPE = Integer.valueOf(0);
  public static final Boolean DEFAULT_ACCEPTCONNECTION = Boolean.valueOf(false);
  public static final String DEFAULT_AUTHCODE = "";
  public static final List<NameValue> DEFAULT_ATTRIBUTE = Collections.emptyList();

  /**
   * Tags 1 and 2 are REQUIRED, so build() refuses a builder where id or clientType is still null.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String id;

  @ProtoField(tag=2, type=Message.Datatype.ENUM, label=Message.Label.REQUIRED)
  public final ClientType clientType;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String model;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String clientId;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String ip;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String port;

  @ProtoField(tag=7, type=Message.Datatype.INT32)
  public final Integer networkType;

  @ProtoField(tag=8, type=Message.Datatype.BOOL)
  public final Boolean acceptConnection;

  @ProtoField(tag=9, type=Message.Datatype.STRING)
  public final String authcode;

  /**
   * No Datatype is given because the elements are NameValue messages rather than scalars.
   */
  @ProtoField(tag=10, label=Message.Label.REPEATED)
  public final List<NameValue> attribute;

  /**
   * Reached only through Builder.build(), which has already run checkRequiredFields. Scalars are
   * taken from the builder as they stand.
   */
  private ClientInfo(Builder builder)
  {
    super(builder);
    this.id = builder.id;
    this.clientType = builder.clientType;
    this.model = builder.model;
    this.clientId = builder.clientId;
    this.ip = builder.ip;
    this.port = builder.port;
    this.networkType = builder.networkType;
    this.acceptConnection = builder.acceptConnection;
    this.authcode = builder.authcode;
    // The list is wrapped by immutableCopyOf so the message holds its own read-only list rather
    // than the builder's. This keeps the cached hash valid.
    this.attribute = immutableCopyOf(builder.attribute);
  }

  /**
   * ClientInfo is final, so instanceof accepts only ClientInfo itself. Fields are compared with
   * the base class's two-argument equals helper, and the && chain stops at the first mismatch.
   */
  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof ClientInfo))
      return false;
    ClientInfo info = (ClientInfo)o;
    return (equals(this.id, info.id)) && (equals(this.clientType, info.clientType)) && (equals(this.model, info.model)) && (equals(this.clientId, info.clientId)) && (equals(this.ip, info.ip)) && (equals(this.port, info.port)) && (equals(this.networkType, info.networkType)) && (equals(this.acceptConnection, info.acceptConnection)) && (equals(this.authcode, info.authcode)) && (equals(this.attribute, info.attribute));
  }

  /**
   * Folds the field hashes left to right with multiplier 37, wrapping on int overflow. A null
   * scalar adds 0 and a null list adds 1. The inherited hashCode field doubles as the cache, with
   * 0 meaning not yet computed, so a message whose hash really is 0 is recomputed on each call.
   * Caching holds because every field is final.
   */
  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.id != null ? this.id.hashCode() : 0;
      i = i * 37 + (this.clientType != null ? this.clientType.hashCode() : 0);
      i = i * 37 + (this.model != null ? this.model.hashCode() : 0);
      i = i * 37 + (this.clientId != null ? this.clientId.hashCode() : 0);
      i = i * 37 + (this.ip != null ? this.ip.hashCode() : 0);
      i = i * 37 + (this.port != null ? this.port.hashCode() : 0);
      i = i * 37 + (this.networkType != null ? this.networkType.hashCode() : 0);
      i = i * 37 + (this.acceptConnection != null ? this.acceptConnection.hashCode() : 0);
      i = i * 37 + (this.authcode != null ? this.authcode.hashCode() : 0);
      i = i * 37 + (this.attribute != null ? this.attribute.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
  }

  /**
   * Mutable staging object whose fields are public. Callers may assign them directly instead of
   * using the chained setters, but doing so skips the null-element check that attribute()
   * performs.
   */
  public static final class Builder extends Message.Builder<ClientInfo>
  {
    public String id;
    public ClientType clientType;
    public String model;
    public String clientId;
    public String ip;
    public String port;
    public Integer networkType;
    public Boolean acceptConnection;
    public String authcode;
    public List<NameValue> attribute;

    public Builder()
    {
    }

    /**
     * Starts a builder from an existing message so it can be edited and rebuilt. A null argument
     * leaves every field null, as the no-arg constructor does.
     */
    public Builder(ClientInfo info)
    {
      super(info);
      if (info == null)
        return;
      this.id = info.id;
      this.clientType = info.clientType;
      this.model = info.model;
      this.clientId = info.clientId;
      this.ip = info.ip;
      this.port = info.port;
      this.networkType = info.networkType;
      this.acceptConnection = info.acceptConnection;
      this.authcode = info.authcode;
      this.attribute = ClientInfo.copyOf(info.attribute);
    }

    public final Builder acceptConnection(Boolean acceptConnection)
    {
      this.acceptConnection = acceptConnection;
      return this;
    }

    /**
     * checkForNulls rejects a list that contains a null element. The list itself is held as given
     * until build() freezes it.
     */
    public final Builder attribute(List<NameValue> list)
    {
      this.attribute = checkForNulls(list);
      return this;
    }

    public final Builder authcode(String authcode)
    {
      this.authcode = authcode;
      return this;
    }

    @Override
    public final ClientInfo build()
    {
      // Must come before construction: a missing id or clientType makes build() fail here instead
      // of producing an incomplete message.
      checkRequiredFields();
      return new ClientInfo(this);
    }

    public final Builder clientId(String clientId)
    {
      this.clientId = clientId;
      return this;
    }

    public final Builder clientType(ClientType clientType)
    {
      this.clientType = clientType;
      return this;
    }

    public final Builder id(String id)
    {
      this.id = id;
      return this;
    }

    public final Builder ip(String ip)
    {
      this.ip = ip;
      return this;
    }

    public final Builder model(String model)
    {
      this.model = model;
      return this;
    }

    public final Builder networkType(Integer networkType)
    {
      this.networkType = networkType;
      return this;
    }

    public final Builder port(String port)
    {
      this.port = port;
      return this;
    }
  }
}
