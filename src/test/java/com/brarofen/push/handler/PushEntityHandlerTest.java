package com.brarofen.push.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.PushEntityV1;
import com.brarofen.push.protocol.StandardPushEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Push messages: each entity of the JSON array is read as the class registered for its type and
 * offered to the filters on the push thread; unknown types and bad JSON are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushEntityHandlerTest {

  private final BlockingQueue<StandardPushEntity> handled =
      new LinkedBlockingQueue<StandardPushEntity>();

  private void expectRefused(String json) {
    try {
      PushEntityHandler.parseAndDispatch(json);
      fail("accepted " + json);
    } catch (PushEntityHandler.UnknownPushEntityFormatException expected) {
    }
  }

  @Test
  public void entitiesReachTheFiltersAsTheirRegisteredClass() throws Exception {
    new PushEntityHandler(RuntimeEnvironment.getApplication(), new PushFilter() {
      @Override
      public boolean handle(Context context, StandardPushEntity entity) {
        handled.add(entity);
        return true;
      }
    });
    // The push thread's handler is made before the constructor returns, so a push may come at once.
    Field workThread = PushEntityHandler.class.getDeclaredField("workThread");
    workThread.setAccessible(true);
    assertNotNull(((PushEntityHandler.WorkThread) workThread.get(null)).handler);
    PushEntityHandler.parseAndDispatch("[{\"msgType\":1,\"destType\":2,\"srcChannel\":\"cloud\","
        + "\"redirect\":{\"type\":\"url\",\"url\":\"http://127.0.0.1/x\"}}]");

    StandardPushEntity entity = handled.poll(5, TimeUnit.SECONDS);
    assertTrue(entity instanceof PushEntityV1);
    assertEquals("cloud", entity.getSrcChannel());
    assertEquals("http://127.0.0.1/x", ((PushEntityV1) entity).getRedirect().getUrl());

    expectRefused("[{\"msgType\":9}]");
    expectRefused("[{\"msgType\":0}]");
    expectRefused("not json");
    expectRefused("[{\"msgType\":0},{\"msgType\":1,\"destType\":2,\"srcChannel\":\"next\"}]");
    assertEquals("next", handled.poll(5, TimeUnit.SECONDS).getSrcChannel());
  }
}
