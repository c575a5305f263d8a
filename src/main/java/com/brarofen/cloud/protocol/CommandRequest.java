/*
 * Immutable Wire message for a command: a required command type and transaction id, plus repeated
 * KeyValue parameters and NameValue attributes. It is assembled through the nested Builder, whose
 * build() validates the two required fields before the private constructor freezes both lists.
 * Equality and a cached hash cover all four fields.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommandRequest extends Message
{
  /**
   * These defaults are exposed as constants but the constructor never substitutes them, so an
   * unset type or transactionId would stay null.
   */
  public static final CommandType DEFAULT_TYPE = CommandType.CT_LOGIN;
  public static final Integer DEFAULT_TRANSACTIONID = Integer.valueOf(0);
  public static final List<KeyValue> DEFAULT_PARAMETER = Collections.emptyList();
  public static final List<NameValue> DEFAULT_ATTRIBUTE = Collections.emptyList();

  @ProtoField(tag=1, type=Message.Datatype.ENUM, label=Message.Label.REQUIRED)
  public final CommandType type;

  /**
   * transactionId is REQUIRED too, so a request cannot be built without one.
   */
  @ProtoField(tag=2, type=Message.Datatype.INT32, label=Message.Label.REQUIRED)
  public final Integer transactionId;

  @ProtoField(tag=3, label=Message.Label.REPEATED)
  public final List<KeyValue> parameter;

  @ProtoField(tag=4, label=Message.Label.REPEATED)
  public final List<NameValue> attribute;

  private CommandRequest(Builder builder)
  {
    super(builder);
    this.type = builder.type;
    this.transactionId = builder.transactionId;
    // Both repeated fields pass through immutableCopyOf, so the built request keeps its own
    // read-only lists.
    this.parameter = immutableCopyOf(builder.parameter);
    this.attribute = immutableCopyOf(builder.attribute);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof CommandRequest))
      return false;
    CommandRequest request = (CommandRequest)o;
    // Fields are compared in declaration order, and the chain stops at the first difference.
    return (equals(this.type, request.type)) && (equals(this.transactionId, request.transactionId)) && (equals(this.parameter, request.parameter)) && (equals(this.attribute, request.attribute));
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Worked case: if every field were null, type gives 0, transactionId gives 0*37+0 = 0,
      // parameter gives 0*37+1 = 1 and attribute gives 1*37+1 = 38, so the hash is 38.
      i = this.type != null ? this.type.hashCode() : 0;
      i = i * 37 + (this.transactionId != null ? this.transactionId.hashCode() : 0);
      i = i * 37 + (this.parameter != null ? this.parameter.hashCode() : 1);
      i = i * 37 + (this.attribute != null ? this.attribute.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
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

    public Builder(CommandRequest request)
    {
      super(request);
      // A null request yields an empty builder. Otherwise the scalars are assigned directly and
      // the lists go through copyOf.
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
      // Fails if type or transactionId is null. parameter and attribute may be left unset.
      checkRequiredFields();
      return new CommandRequest(this);
    }

    public final Builder parameter(List<KeyValue> list)
    {
      // checkForNulls rejects a list holding a null element. Assigning the public field directly
      // bypasses this check.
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
