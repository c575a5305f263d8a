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

  private PipeResponse(PipeResponse.Builder paramBuilder)
  {
    super(paramBuilder);
    this.type = paramBuilder.type;
    this.errorCode = paramBuilder.errorCode;
    this.parameters = immutableCopyOf(paramBuilder.parameters);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof PipeResponse))
      return false;
    PipeResponse localPipeResponse = (PipeResponse)paramObject;
    return (equals(this.type, localPipeResponse.type)) && (equals(this.errorCode, localPipeResponse.errorCode)) && (equals(this.parameters, localPipeResponse.parameters));
  }

  @Override
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      int j = 0;
      if (this.type != null)
        j = this.type.hashCode();
      int k = j * 37;
      int m = 0;
      if (this.errorCode != null)
        m = this.errorCode.hashCode();
      int n = 1;
      if (this.parameters != null)
        n = this.parameters.hashCode();
      i = (k + m) * 37 + n;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<PipeResponse>
  {
    public ErrorCode errorCode;
    public List<KeyValue> parameters;
    public PipeType type;

    public Builder()
    {
    }

    public Builder(PipeResponse paramPipeResponse)
    {
      super(paramPipeResponse);
      if (paramPipeResponse != null)
      {
        this.type = paramPipeResponse.type;
        this.errorCode = paramPipeResponse.errorCode;
        this.parameters = PipeResponse.copyOf(paramPipeResponse.parameters);
      }
    }

    @Override
    public final PipeResponse build()
    {
      checkRequiredFields();
      return new PipeResponse(this);
    }

    public final Builder errorCode(ErrorCode paramErrorCode)
    {
      this.errorCode = paramErrorCode;
      return this;
    }

    public final Builder parameters(List<KeyValue> paramList)
    {
      this.parameters = checkForNulls(paramList);
      return this;
    }

    public final Builder type(PipeType paramPipeType)
    {
      this.type = paramPipeType;
      return this;
    }
  }
}
