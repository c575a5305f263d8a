package com.brarofen.p4.game.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.view.TabInfo2;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the category's config (its "tabs": a title and a list address each) and gives the tab
 * host one game list per tab. A failed fetch leaves the host without tabs.
 */
final class CategoryTabsLoadTask implements Runnable
{
  static final class ConfigRequestBuilder extends BaseParamsRequest
  {
    String url;

    @Override
    protected String getUrl()
    {
      return url;
    }
  }

  private final GameCategoryTabHostFragment fragment;

  CategoryTabsLoadTask(GameCategoryTabHostFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    final List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    ConfigRequestBuilder builder = new ConfigRequestBuilder();
    builder.url = fragment.configUrl;
    try
    {
      JsonElement configs = new GZipHttpDelegate<ConfigRequestBuilder, JsonElement>(builder,
          content -> JsonParser.parseString(content).getAsJsonObject().get("tabs")).execute();
      if (configs != null && configs.isJsonArray())
      {
        for (JsonElement element : configs.getAsJsonArray())
        {
          JsonObject config = element.getAsJsonObject();
          String title = config.get("title").getAsString();
          Bundle arguments = new Bundle();
          arguments.putString("argument_tag", fragment.name);
          arguments.putString("argument_url", config.get("url").getAsString());
          arguments.putString("argument_log_segment", fragment.logSegment);
          tabs.add(new TabFragmentDelegate(new TabInfo2(title, title), TagGameListFragment.class,
              arguments));
        }
      }
    }
    catch (Exception e)
    {
      // no config: no tabs
    }
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
        fragment.tabFragments.addAll(tabs);
        if (fragment.isAdded() && fragment.getView() != null)
        {
          fragment.setTabs(fragment.tabFragments);
        }
      }
    });
  }
}
