package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PipeRequest extends Message
{
  public static final List<KeyValue> DEFAULT_PARAMETERS;
  public static final PipeType DEFAULT_TYPE = PipeType.PT_PIPE;

  @ProtoField(label=Message.Label.REPEATED, tag=2)
  public final List<KeyValue> parameters;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.ENUM)
  public final PipeType type;

  static
  {
    DEFAULT_PARAMETERS = Collections.emptyList();
  }

  private PipeRequest(PipeRequest.Builder builder)
  {
    super(builder);
    this.type = builder.type;
    this.parameters = immutableCopyOf(builder.parameters);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof PipeRequest))
      return false;
    PipeRequest that = (PipeRequest)other;
    return (equals(this.type, that.type)) && (equals(this.parameters, that.parameters));
  }

  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      int typeHash = 0;
      if (this.type != null)
        typeHash = this.type.hashCode();
      int parametersHash = 1;
      if (this.parameters != null)
        parametersHash = this.parameters.hashCode();
      result = typeHash * 37 + parametersHash;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PipeRequest>
  {
    public List<KeyValue> parameters;
    public PipeType type;

    public Builder()
    {
    }

    public Builder(PipeRequest message)
    {
      super(message);
      if (message != null)
      {
        this.type = message.type;
        this.parameters = PipeRequest.copyOf(message.parameters);
      }
    }

    @Override
    public final PipeRequest build()
    {
      checkRequiredFields();
      return new PipeRequest(this);
    }

    public final Builder parameters(List<KeyValue> keyValues)
    {
      this.parameters = checkForNulls(keyValues);
      return this;
    }

    public final Builder type(PipeType pipeType)
    {
      this.type = pipeType;
      return this;
    }
  }
}
