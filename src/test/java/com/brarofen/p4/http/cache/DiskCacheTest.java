package com.brarofen.p4.http.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.brarofen.standin.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The store's data cache: a cacheable call is answered from disk while its answer is younger than
 * the call's timeout, and fetched again once it is older.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

  private static final AtomicInteger hits = new AtomicInteger();

  static final class CounterRequest extends AbstractHttpRequestBuilder {
    @Override
    protected String getUrl() {
      return "http://api.appmarket.example/storecore/counter";
    }
  }

  static final class CounterDelegate
      extends CacheableGZipHttpDelegate<CounterRequest, Map<String, Double>> {
    private final long timeout;

    CounterDelegate(long timeout) {
      super(new CounterRequest(), content -> new Gson().fromJson(content,
          new TypeToken<Map<String, Double>>() {}.getType()));
      this.timeout = timeout;
    }

    @Override
    public long getTimeoutInterval() {
      return timeout;
    }

    @Override
    public TypeToken<Map<String, Double>> getTypeToken() {
      return new TypeToken<Map<String, Double>>() {};
    }
  }

  private DiskCache cache;

  @Before
  public void setUp() {
    StandInServer.start().addEndpoint("/storecore/counter", request -> {
      Map<String, Object> answer = new LinkedHashMap<String, Object>();
      answer.put("n", hits.incrementAndGet());
      return answer;
    });
    hits.set(0);
    cache = new DiskCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DataCache")
        .getAbsolutePath());
  }

  @Test
  public void aFreshAnswerComesFromDisk() throws Exception {
    assertEquals(1.0, cache.execute(new CounterDelegate(60000)).get("n"), 0);
    assertEquals(1.0, cache.execute(new CounterDelegate(60000)).get("n"), 0);
    assertEquals(1, hits.get());
  }

  @Test
  public void anExpiredAnswerIsFetchedAgain() throws Exception {
    assertEquals(1.0, cache.execute(new CounterDelegate(-1)).get("n"), 0);
    assertEquals(2.0, cache.execute(new CounterDelegate(-1)).get("n"), 0);
    assertEquals(2, hits.get());
  }
}
