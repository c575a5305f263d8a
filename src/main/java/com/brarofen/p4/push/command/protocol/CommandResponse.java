/*
 * Reports the outcome for a command type and transaction number as an error code plus a repeated
 * list of key/value parameters, held in an immutable Wire protobuf message. A Builder collects the
 * values, build() requires type, transactionId and errorCode, and the constructor stores
 * parameters as an unmodifiable copy. Equality covers all four fields, and the hash is computed
 * once and then cached.
 */
package com.brarofen.p4.push.command.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommandResponse extends Message
{
  public static final CommandType DEFAULT_TYPE = CommandType.CT_LOGIN;

  public static final Integer DEFAULT_TRANSACTIONID = Integer.valueOf(0);

  /**
   * An unset errorCode stays null rather than taking this value, so a reader must check for null
   * before treating a response as EC_SUCCESS.
   */
  public static final ErrorCode DEFAULT_ERRORCODE = ErrorCode.EC_SUCCESS;

  public static final List<KeyValue> DEFAULT_PARAMETERS = Collections.emptyList();

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.ENUM, tag=1)
  public final CommandType type;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.INT32, tag=2)
  public final Integer transactionId;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.ENUM, tag=3)
  public final ErrorCode errorCode;

  @ProtoField(label=Message.Label.REPEATED, tag=4)
  public final List<KeyValue> parameters;

  private CommandResponse(Builder builder)
  {
    super(builder);
    this.type = builder.type;
    this.transactionId = builder.transactionId;
    this.errorCode = builder.errorCode;
    this.parameters = immutableCopyOf(builder.parameters);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof CommandResponse))
      return false;
    CommandResponse response = (CommandResponse)other;
    return (equals(this.type, response.type)) && (equals(this.transactionId, response.transactionId)) && (equals(this.errorCode, response.errorCode)) && (equals(this.parameters, response.parameters));
  }

  @Override
  public final int hashCode()
  {
    // Zero means not computed yet. The fields mix as result*37 plus the next hash, so type 1,
    // transactionId 2 and errorCode 0 give (1*37+2)*37+0 = 1443 before the parameters step.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.type != null ? this.type.hashCode() : 0;
      result = result * 37 + (this.transactionId != null ? this.transactionId.hashCode() : 0);
      result = result * 37 + (this.errorCode != null ? this.errorCode.hashCode() : 0);
      // repeated fields hash to 1 when absent
      result = result * 37 + (this.parameters != null ? this.parameters.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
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

    /**
     * A null response yields an empty builder; parameters is copied so that editing it does not
     * alter the source.
     */
    public Builder(CommandResponse response)
    {
      super(response);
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
      // Throws IllegalStateException if type, transactionId or errorCode is null.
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
      // A list with any null element is rejected with NullPointerException.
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
