package com.brarofen.xibaibai.http.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.xibaibai.model.http.WashResult;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the wash server about the installed apps ("apps/wash", posted): the data is the apps as
 * JSON, the answer a list of results, one per app that the server has a word about.
 */
public class WashRequest extends GZipHttpDelegate<WashRequest.Builder, List<WashResult>> {

  public WashRequest() {
    super(new Builder(), new ResultProcessor());
  }

  static final class ResultProcessor
      implements Processor<String, List<WashResult>, ContentParseException> {
    @Override
    public List<WashResult> process(String content) throws ContentParseException {
      try {
        List<WashResult> results = GsonHolder.getGson().fromJson(content,
            new TypeToken<List<WashResult>>() {}.getType());
        return results == null ? new ArrayList<WashResult>() : results;
      } catch (JsonParseException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private String entryType;
    private String data;

    Builder() {
      setMethod(Method.POST);
    }

    public Builder setEntryType(String entryType) {
      this.entryType = entryType;
      return this;
    }

    public Builder setData(String data) {
      this.data = data;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "apps/wash";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("entryType", entryType);
      params.put("data", data);
    }
  }
}
