package com.brarofen.p4.app.http.loader;

import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.app.http.request.GetSpecialListRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the app specials: each page is one special-list request, from start_list for
 * max_list specials, read from the answer's "specials" array.
 */
public class AppSpecialListLoader extends DataLoader<SpecialInfo>
{
  private final String type;

  public AppSpecialListLoader()
  {
    this("APP");
  }

  protected AppSpecialListLoader(String type)
  {
    this.type = type;
  }

  static final class SpecialListProcessor
      implements Processor<String, List<SpecialInfo>, ContentParseException>
  {
    @Override
    public List<SpecialInfo> process(String content) throws ContentParseException
    {
      try
      {
        JsonObject answer = JsonParser.parseString(content).getAsJsonObject();
        JsonElement specials = answer.get("specials");
        if (specials == null || specials.isJsonNull())
        {
          return new ArrayList<SpecialInfo>();
        }
        return new Gson().fromJson(specials, new TypeToken<List<SpecialInfo>>() {}.getType());
      }
      catch (RuntimeException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<SpecialInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    GetSpecialListRequestBuilder builder = new GetSpecialListRequestBuilder()
        .setType(type)
        .setStartList(offset)
        .setMaxList(limit);
    return new GZipHttpDelegate<GetSpecialListRequestBuilder, List<SpecialInfo>>(builder,
        new SpecialListProcessor()).execute();
  }

  @Override
  protected String getCacheKey()
  {
    return "special_list_" + type;
  }
}
