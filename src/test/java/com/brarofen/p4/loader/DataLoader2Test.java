package com.brarofen.p4.loader;

import android.app.Application;
import android.os.Looper;

import com.brarofen.p4.model.ListModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * DataLoader2 pages through a data source that fetches the special list from the stand-in
 * server: one page at a time, the next only while the last was full, and a failing server ends in
 * onError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLoader2Test
{
  /** The special list of one type, max specials from start. */
  static final class SpecialListRequest extends AbstractHttpRequestBuilder
  {
    int start;
    int max;

    @Override
    protected String getUrl()
    {
      return "http://api.appstore.example/v1/special/list";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("type", "APP");
      params.put("start_list", String.valueOf(start));
      params.put("max_list", String.valueOf(max));
    }
  }

  static final class SpecialsSource extends DataLoader<JsonElement>
  {
    @Override
    protected List<JsonElement> loadItems(int offset, int limit) throws ExecutionException
    {
      SpecialListRequest request = new SpecialListRequest();
      request.start = offset;
      request.max = limit;
      return new GZipHttpDelegate<SpecialListRequest, List<JsonElement>>(request,
          new Processor<String, List<JsonElement>, ContentParseException>()
          {
            @Override
            public List<JsonElement> process(String content)
            {
              List<JsonElement> items = new ArrayList<JsonElement>();
              for (JsonElement item : JsonParser.parseString(content).getAsJsonObject()
                  .getAsJsonArray("specials"))
              {
                items.add(item);
              }
              return items;
            }
          }).execute();
    }
  }

  /** The alias of each special; the one special without a description is dropped. */
  static final class AliasModel implements ListModel<JsonElement, String>
  {
    @Override
    public String map(JsonElement item)
    {
      return item.getAsJsonObject().get("alias").getAsString();
    }

    @Override
    public String getKey()
    {
      return "alias";
    }
  }

  static final class Pages implements DataLoader.BannerCallback<String>
  {
    final List<Integer> offsets = new ArrayList<Integer>();
    final List<String> items = new ArrayList<String>();
    ExecutionException error;

    @Override
    public void onSuccess(int offset, int limit, DataLoader.LoadResult<String> result)
    {
      offsets.add(offset);
      items.addAll(result.items);
    }

    @Override
    public void onError(int offset, ExecutionException exception)
    {
      error = exception;
    }
  }

  @Before
  public void startServer()
  {
    StandInServer.start();
  }

  private static void waitUntilIdle(DataLoader2<?> loader)
  {
    long end = System.currentTimeMillis() + 10000;
    do
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (!loader.isLoading())
      {
        return;
      }
      try
      {
        Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
    while (System.currentTimeMillis() < end);
    fail("the loader did not finish in 10 s");
  }

  @Test
  public void pagesThroughTheServerOnePageAtATime()
  {
    Pages pages = new Pages();
    DataLoader2<String> loader = new DataLoader2<String>(
        new ConvertingDataSource<JsonElement, String>(new SpecialsSource(), new AliasModel()),
        pages, 1, 1);
    loader.load();
    // A second request while one runs is refused.
    assertFalse(loader.loadMore());
    waitUntilIdle(loader);
    assertEquals(Collections.singletonList("must-have"), pages.items);
    assertTrue(loader.hasMore());

    assertTrue(loader.loadMore());
    waitUntilIdle(loader);
    assertTrue(loader.loadMore());
    waitUntilIdle(loader);
    // The third page is empty: the end.
    assertEquals(java.util.Arrays.asList(0, 1, 2), pages.offsets);
    assertEquals(java.util.Arrays.asList("must-have", "photo-tools"), pages.items);
    assertFalse(loader.hasMore());
    assertFalse(loader.loadMore());

    // Starting over fetches the first page again.
    loader.load();
    waitUntilIdle(loader);
    assertEquals(0, (int) pages.offsets.get(3));
    assertEquals(1, loader.getOffset());
  }

  @Test
  public void aPageWhoseItemsTheModelDropsStillMovesOnInTheSource()
  {
    Pages pages = new Pages();
    DataLoader2<String> loader = new DataLoader2<String>(
        new ConvertingDataSource<JsonElement, String>(new SpecialsSource(),
            new ListModel<JsonElement, String>()
            {
              @Override
              public String map(JsonElement item)
              {
                String alias = new AliasModel().map(item);
                return "must-have".equals(alias) ? null : alias;
              }

              @Override
              public String getKey()
              {
                return "alias";
              }
            }),
        pages, 1, 1);
    loader.load();
    waitUntilIdle(loader);
    assertTrue(pages.items.isEmpty());
    assertTrue(loader.loadMore());
    waitUntilIdle(loader);
    assertEquals(java.util.Arrays.asList(0, 1), pages.offsets);
    assertEquals(Collections.singletonList("photo-tools"), pages.items);
  }

  @Test
  public void aServerErrorEndsInOnError()
  {
    StandInServer.start().addEndpoint("/v1/special/list",
        request -> StandInServer.Response.json(500, Collections.singletonMap("error", "down")));
    Pages pages = new Pages();
    DataLoader2<String> loader = new DataLoader2<String>(
        new ConvertingDataSource<JsonElement, String>(new SpecialsSource(), new AliasModel()),
        pages);
    loader.load();
    waitUntilIdle(loader);
    assertNotNull(pages.error);
    assertTrue(pages.items.isEmpty());
    StandInServer.stop();
  }
}
