package com.brarofen.p4.game.http.loader;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.game.http.model.GameCategoryListModel;
import com.brarofen.p4.game.view.model.CategoryProfileModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the game categories ("game/categories"), each with its profile.
 */
public class GameCategoryLoader extends DataLoader<CategoryProfileModel>
{
  static final class GameCategoryRequestBuilder extends BaseParamsRequest
  {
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
      return Config.getApiUrlPrefix() + "game/categories";
    }
  }

  static final class GameCategoryProcessor
      implements Processor<String, List<CategoryProfileModel>, ContentParseException>
  {
    @Override
    public List<CategoryProfileModel> process(String content) throws ContentParseException
    {
      try
      {
        GameCategoryListModel list = GsonHolder.getGson().fromJson(content, GameCategoryListModel.class);
        return list == null || list.getCategories() == null ? new ArrayList<CategoryProfileModel>()
            : list.getCategories();
      }
      catch (JsonParseException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<CategoryProfileModel> loadItems(int offset, int limit) throws ExecutionException
  {
    GameCategoryRequestBuilder builder = new GameCategoryRequestBuilder();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<GameCategoryRequestBuilder, List<CategoryProfileModel>>(builder,
        new GameCategoryProcessor()).execute();
  }
}
