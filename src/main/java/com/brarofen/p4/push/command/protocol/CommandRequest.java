/*
 * Carries a command of a given type with a transaction number, plus a repeated list of key/value
 * parameters and a repeated list of name/value attributes, as an immutable Wire protobuf message.
 * A Builder gathers the values, build() insists that type and transactionId are set, and the
 * private constructor freezes both lists as unmodifiable copies. Equality and the cached hash
 * cover all four fields.
 */
package com.brarofen.p4.push.command.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommandRequest extends Message
{
  /**
   * Unset fields stay null; these constants exist only for callers to fall back on.
   */
  public static final CommandType DEFAULT_TYPE = CommandType.CT_LOGIN;

  public static final Integer DEFAULT_TRANSACTIONID = Integer.valueOf(0);

  public static final List<KeyValue> DEFAULT_PARAMETER = Collections.emptyList();

  public static final List<NameValue> DEFAULT_ATTRIBUTE = Collections.emptyList();

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.ENUM, tag=1)
  public final CommandType type;

  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.INT32, tag=2)
  public final Integer transactionId;

  @ProtoField(label=Message.Label.REPEATED, tag=3)
  public final List<KeyValue> parameter;

  @ProtoField(label=Message.Label.REPEATED, tag=4)
  public final List<NameValue> attribute;

  private CommandRequest(Builder builder)
  {
    super(builder);
    this.type = builder.type;
    this.transactionId = builder.transactionId;
    this.parameter = immutableCopyOf(builder.parameter);
    this.attribute = immutableCopyOf(builder.attribute);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof CommandRequest))
      return false;
    CommandRequest request = (CommandRequest)other;
    // Both lists compare element by element in order, so the same entries in a different order
    // make two requests unequal.
    return (equals(this.type, request.type)) && (equals(this.transactionId, request.transactionId)) && (equals(this.parameter, request.parameter)) && (equals(this.attribute, request.attribute));
  }

  @Override
  public final int hashCode()
  {
    // Zero marks the hash as not yet computed. Example: type hash 3 and transactionId hash 7 give
    // 3*37+7 = 118, which is multiplied by 37 again before each list's hash is added.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.type != null ? this.type.hashCode() : 0;
      result = result * 37 + (this.transactionId != null ? this.transactionId.hashCode() : 0);
      // repeated fields hash to 1 when absent
      result = result * 37 + (this.parameter != null ? this.parameter.hashCode() : 1);
      result = result * 37 + (this.attribute != null ? this.attribute.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CommandRequest>
  {
    public CommandType type;
    public Integer transactionId;
    public List<KeyValue> parameter;
    public List<NameValue> attribute;

    public Builder()
    {
    }

    /**
     * A null request leaves the builder empty; both lists are copied so later edits here leave the
     * source request unchanged.
     */
    public Builder(CommandRequest request)
    {
      super(request);
      if (request == null)
        return;
      this.type = request.type;
      this.transactionId = request.transactionId;
      this.parameter = CommandRequest.copyOf(request.parameter);
      this.attribute = CommandRequest.copyOf(request.attribute);
    }

    public final Builder attribute(List<NameValue> list)
    {
      this.attribute = checkForNulls(list);
      return this;
    }

    @Override
    public final CommandRequest build()
    {
      // Throws IllegalStateException when type or transactionId is null; the lists may be left
      // unset.
      checkRequiredFields();
      return new CommandRequest(this);
    }

    public final Builder parameter(List<KeyValue> list)
    {
      // Like attribute(), throws NullPointerException if the list contains a null element.
      this.parameter = checkForNulls(list);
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
