package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PipeResponse extends Message
{
  public static final ErrorCode DEFAULT_ERRORCODE;
  public static final List<KeyValue> DEFAULT_PARAMETERS;
  public static final PipeType DEFAULT_TYPE = PipeType.PT_PIPE;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.ENUM)
  public final ErrorCode errorCode;

  @ProtoField(label=Message.Label.REPEATED, tag=3)
  public final List<KeyValue> parameters;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.ENUM)
  public final PipeType type;

  static
  {
    DEFAULT_ERRORCODE = ErrorCode.EC_SUCCESS;
    DEFAULT_PARAMETERS = Collections.emptyList();
  }

  private PipeResponse(PipeResponse.Builder builder)
  {
    super(builder);
    this.type = builder.type;
    this.errorCode = builder.errorCode;
    this.parameters = immutableCopyOf(builder.parameters);
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof PipeResponse))
      return false;
    PipeResponse that = (PipeResponse)other;
    return (equals(this.type, that.type)) && (equals(this.errorCode, that.errorCode)) && (equals(this.parameters, that.parameters));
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
      int hash = typeHash * 37;
      int errorCodeHash = 0;
      if (this.errorCode != null)
        errorCodeHash = this.errorCode.hashCode();
      int parametersHash = 1;
      if (this.parameters != null)
        parametersHash = this.parameters.hashCode();
      result = (hash + errorCodeHash) * 37 + parametersHash;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PipeResponse>
  {
    public ErrorCode errorCode;
    public List<KeyValue> parameters;
    public PipeType type;

    public Builder()
    {
    }

    public Builder(PipeResponse message)
    {
      super(message);
      if (message != null)
      {
        this.type = message.type;
        this.errorCode = message.errorCode;
        this.parameters = PipeResponse.copyOf(message.parameters);
      }
    }

    @Override
    public final PipeResponse build()
    {
      checkRequiredFields();
      return new PipeResponse(this);
    }

    public final Builder errorCode(ErrorCode code)
    {
      this.errorCode = code;
      return this;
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
