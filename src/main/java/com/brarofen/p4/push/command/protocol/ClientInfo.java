/*
 * Holds one client's identity and connection details as an immutable Wire protobuf message. A
 * mutable Builder collects the values, build() checks that the REQUIRED id and clientType are set,
 * and the private constructor copies them into final fields. The attribute list is stored as an
 * unmodifiable copy at construction and copied again when a Builder is made from an existing
 * instance, so neither side can change the other's list. Equality compares every field, and
 * hashCode is computed once and then cached in the inherited hashCode field.
 */
package com.brarofen.p4.push.command.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ClientInfo extends Message
{
  /**
   * Nothing in this class applies these defaults: a field never set on the Builder stays null in
   * the built message, so a reader that wants a fallback must use these constants itself.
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

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.STRING, tag=1)
  public final String id;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.ENUM, tag=2)
  public final ClientType clientType;

  @ProtoField(type=Message.Datatype.STRING, tag=3)
  public final String model;

  @ProtoField(type=Message.Datatype.STRING, tag=4)
  public final String clientId;

  @ProtoField(type=Message.Datatype.STRING, tag=5)
  public final String ip;

  @ProtoField(type=Message.Datatype.STRING, tag=6)
  public final String port;

  @ProtoField(type=Message.Datatype.INT32, tag=7)
  public final Integer networkType;

  @ProtoField(type=Message.Datatype.BOOL, tag=8)
  public final Boolean acceptConnection;

  @ProtoField(type=Message.Datatype.STRING, tag=9)
  public final String authcode;

  /**
   * Stored as an unmodifiable copy, so no caller can add or remove entries after build().
   */
  @ProtoField(label=Message.Label.REPEATED, tag=10)
  public final List<NameValue> attribute;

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
    this.attribute = immutableCopyOf(builder.attribute);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof ClientInfo))
      return false;
    ClientInfo info = (ClientInfo)other;
    // Message.equals(a, b) treats two nulls as equal, so two messages that leave the same fields
    // unset still compare equal; the class is final, so the instanceof check cannot meet a
    // subclass.
    return (equals(this.id, info.id)) && (equals(this.clientType, info.clientType)) && (equals(this.model, info.model)) && (equals(this.clientId, info.clientId)) && (equals(this.ip, info.ip)) && (equals(this.port, info.port)) && (equals(this.networkType, info.networkType)) && (equals(this.acceptConnection, info.acceptConnection)) && (equals(this.authcode, info.authcode)) && (equals(this.attribute, info.attribute));
  }

  @Override
  public final int hashCode()
  {
    // A cached value of 0 means not yet computed, and if the fields really hash to 0 the work is
    // repeated on each call. Each step multiplies by 37 and adds the next field's hash, wrapping
    // on int overflow; for example id hash 5 and clientType hash 2 give 5*37+2 = 187 before the
    // model step.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.id != null ? this.id.hashCode() : 0;
      result = result * 37 + (this.clientType != null ? this.clientType.hashCode() : 0);
      result = result * 37 + (this.model != null ? this.model.hashCode() : 0);
      result = result * 37 + (this.clientId != null ? this.clientId.hashCode() : 0);
      result = result * 37 + (this.ip != null ? this.ip.hashCode() : 0);
      result = result * 37 + (this.port != null ? this.port.hashCode() : 0);
      result = result * 37 + (this.networkType != null ? this.networkType.hashCode() : 0);
      result = result * 37 + (this.acceptConnection != null ? this.acceptConnection.hashCode() : 0);
      result = result * 37 + (this.authcode != null ? this.authcode.hashCode() : 0);
      // repeated fields hash to 1 when absent
      result = result * 37 + (this.attribute != null ? this.attribute.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }

  /**
   * Fields are public and each setter only assigns and returns this for chaining; nothing is
   * validated until build().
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
     * A null argument leaves every field null; attribute is copied so that editing it here does
     * not touch the source message.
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
     * checkForNulls rejects a list that holds a null element by throwing NullPointerException, so
     * the message never holds null entries.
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
      // Throws IllegalStateException if id or clientType, the REQUIRED fields, is still null; the
      // optional fields may stay null.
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
