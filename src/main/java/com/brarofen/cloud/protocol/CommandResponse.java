/*
 * Immutable Wire message answering a command. It carries three required fields (the command type,
 * the transaction id and an ErrorCode) plus a repeated KeyValue parameters list. The nested
 * Builder collects values, build() checks the three required fields, and the private constructor
 * freezes the list. Equality and the cached hash cover all four fields.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommandResponse extends Message
{
  public static final CommandType DEFAULT_TYPE = CommandType.CT_LOGIN;
  public static final Integer DEFAULT_TRANSACTIONID = Integer.valueOf(0);
  /**
   * The default error code is EC_SUCCESS, but the constructor does not fill it in. errorCode must
   * be set explicitly.
   */
  public static final ErrorCode DEFAULT_ERRORCODE = ErrorCode.EC_SUCCESS;
  public static final List<KeyValue> DEFAULT_PARAMETERS = Collections.emptyList();

  @ProtoField(tag=1, type=Message.Datatype.ENUM, label=Message.Label.REQUIRED)
  public final CommandType type;

  @ProtoField(tag=2, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer transactionId;

  /**
   * errorCode is REQUIRED, so even a successful response must set it before build().
   */
  @ProtoField(tag=3, type=Message.Datatype.ENUM, label=Message.Label.REQUIRED)
  public final ErrorCode errorCode;

  @ProtoField(tag=4, label=Message.Label.REPEATED)
  public final List<KeyValue> parameters;

  private CommandResponse(Builder builder)
  {
    super(builder);
    this.type = builder.type;
    this.transactionId = builder.transactionId;
    this.errorCode = builder.errorCode;
    // immutableCopyOf gives the response its own read-only parameters list.
    this.parameters = immutableCopyOf(builder.parameters);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof CommandResponse))
      return false;
    CommandResponse response = (CommandResponse)o;
    // Two responses are equal only when type, transactionId, errorCode and parameters all match.
    // instanceof is enough because the class is final.
    return (equals(this.type, response.type)) && (equals(this.transactionId, response.transactionId)) && (equals(this.errorCode, response.errorCode)) && (equals(this.parameters, response.parameters));
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // With the three scalar hashes t, x and e and a null list, the result is
      // ((t*37+x)*37+e)*37+1, wrapping on int overflow. A null scalar would contribute 0 at its
      // step.
      i = this.type != null ? this.type.hashCode() : 0;
      i = i * 37 + (this.transactionId != null ? this.transactionId.hashCode() : 0);
      i = i * 37 + (this.errorCode != null ? this.errorCode.hashCode() : 0);
      i = i * 37 + (this.parameters != null ? this.parameters.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<CommandResponse>
  {
    public CommandType type;
    public Integer transactionId;
    public ErrorCode errorCode;
    public List<KeyValue> parameters;

    public Builder()
    {
    }

    public Builder(CommandResponse response)
    {
      super(response);
      // A null response leaves the builder empty. Otherwise the scalars are assigned and the list
      // goes through copyOf.
      if (response == null)
        return;
      this.type = response.type;
      this.transactionId = response.transactionId;
      this.errorCode = response.errorCode;
      this.parameters = CommandResponse.copyOf(response.parameters);
    }

    @Override
    public final CommandResponse build()
    {
      // Fails when any of type, transactionId or errorCode is null. parameters is optional.
      checkRequiredFields();
      return new CommandResponse(this);
    }

    public final Builder errorCode(ErrorCode errorCode)
    {
      this.errorCode = errorCode;
      return this;
    }

    public final Builder parameters(List<KeyValue> list)
    {
      // checkForNulls rejects a list that holds a null KeyValue.
      this.parameters = checkForNulls(list);
      return this;
    }

    public final Builder transactionId(Integer transactionId)
    {
      this.transactionId = transactionId;
      return this;
    }

    public final Builder type(CommandType type)
    {
      this.type = type;
      return this;
    }
  }
}
