/*
 * Builds a POST request to the record path that uploads one user log entry. The constructor fixes
 * the method, and setParams adds the type's enum name and the raw data string after the base
 * parameters.
 */
package com.brarofen.p4.music.http.request;

import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

public final class UploadUserLogRequestBuilder extends MusicRequestBuilder
{
  public enum Type
  {
    POSITION, OPERATION
  }

  private final String data;
  private final Type type;

  public UploadUserLogRequestBuilder(final String data, final Type type)
  {
    this.data = data;
    this.type = type;
    this.setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  @Override
  protected final String getPath()
  {
    return "record";
  }

  @Override
  protected final void setParams(final AbstractHttpRequestBuilder.Params params)
  {
    super.setParams(params);
    params.put("type", type.name());
    params.put("data", data);
  }
}
