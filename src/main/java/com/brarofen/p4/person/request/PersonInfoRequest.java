package com.brarofen.p4.person.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * One person by id from the store's web API ("persons/detail"), as a list of that person.
 */
public class PersonInfoRequest
    extends CacheableGZipHttpDelegate<PersonInfoRequest.Builder, List<PersonInfo>>
{
  public PersonInfoRequest()
  {
    super(new Builder(), content -> Collections.singletonList(
        GsonHolder.getGson().fromJson(content, PersonInfo.class)));
  }

  public static final class Builder extends BaseHttpRequestBuilder
  {
    private long id;

    public Builder setId(long id)
    {
      this.id = id;
      return this;
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "persons/detail";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("id", String.valueOf(id));
    }
  }

  @Override
  public TypeToken<List<PersonInfo>> getTypeToken()
  {
    return new TypeToken<List<PersonInfo>>() {};
  }
}
