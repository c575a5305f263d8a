package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.BannerInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the banners of one place ("banners" of the given type, such as ADS_BANNER or
 * VIDEO_TICKET), read from the answer's "banners" array.
 */
public class BannerRequest extends DataLoader<BannerInfo>
{
  private final String type;

  public BannerRequest(String type)
  {
    this.type = type;
  }

  static final class BannerRequestBuilder extends BaseParamsRequest
  {
    String type;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("type", type);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "banners";
    }
  }

  static final class BannerProcessor implements Processor<String, List<BannerInfo>, ContentParseException>
  {
    @Override
    public List<BannerInfo> process(String content) throws ContentParseException
    {
      try
      {
        JsonObject answer = JsonParser.parseString(content).getAsJsonObject();
        List<BannerInfo> banners = new Gson().fromJson(answer.get("banners"),
            new TypeToken<List<BannerInfo>>() {}.getType());
        return banners == null ? new ArrayList<BannerInfo>() : banners;
      }
      catch (RuntimeException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<BannerInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    BannerRequestBuilder builder = new BannerRequestBuilder();
    builder.type = type;
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<BannerRequestBuilder, List<BannerInfo>>(builder,
        new BannerProcessor()).execute();
  }
}
