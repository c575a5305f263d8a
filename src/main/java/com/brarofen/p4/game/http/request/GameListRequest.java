package com.brarofen.p4.game.http.request;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.http.request.AppHistoryRequest;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through a list of games at the address a tag or a category config names, read from the
 * answer's "apps" array.
 */
public class GameListRequest extends DataLoader<IAppLiteInfo>
{
  private final String url;

  public GameListRequest(String url)
  {
    this.url = url;
  }

  static final class GameListRequestBuilder extends BaseParamsRequest
  {
    String url;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return url;
    }
  }

  @Override
  protected List<IAppLiteInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    GameListRequestBuilder builder = new GameListRequestBuilder();
    builder.url = url;
    builder.start = offset;
    builder.max = limit;
    return new ArrayList<IAppLiteInfo>(new GZipHttpDelegate<>(builder,
        new AppHistoryRequest.HistoryProcessor()).execute());
  }

  @Override
  protected String getCacheKey()
  {
    return "game_list_" + url;
  }
}
