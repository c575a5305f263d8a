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

  private PipeRequest(PipeRequest.Builder paramBuilder)
  {
    super(paramBuilder);
    this.type = paramBuilder.type;
    this.parameters = immutableCopyOf(paramBuilder.parameters);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof PipeRequest))
      return false;
    PipeRequest localPipeRequest = (PipeRequest)paramObject;
    return (equals(this.type, localPipeRequest.type)) && (equals(this.parameters, localPipeRequest.parameters));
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
      int k = 1;
      if (this.parameters != null)
        k = this.parameters.hashCode();
      i = j * 37 + k;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<PipeRequest>
  {
    public List<KeyValue> parameters;
    public PipeType type;

    public Builder()
    {
    }

    public Builder(PipeRequest paramPipeRequest)
    {
      super(paramPipeRequest);
      if (paramPipeRequest != null)
      {
        this.type = paramPipeRequest.type;
        this.parameters = PipeRequest.copyOf(paramPipeRequest.parameters);
      }
    }

    @Override
    public final PipeRequest build()
    {
      checkRequiredFields();
      return new PipeRequest(this);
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
