package com.brarofen.p4.subscribe.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.request.SubscribedPublisherRequest;
import com.brarofen.standin.StandInServer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Subscribing to a publisher and unsubscribing go through the subscribe server, for the signed-in
 * user only; the screens hear of the state the server confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTaskTest {

  private final List<String> heard = new ArrayList<String>();

  private final SubscribeManager.SubscribeStateListener listener =
      new SubscribeManager.SubscribeStateListener() {
        @Override
        public void onPublisherAdded(SubscribeInfo info) {
          heard.add("added " + info.getId());
        }

        @Override
        public void onPublisherRemoved(SubscribeInfo info) {
          heard.add("removed " + info.getId());
        }

        @Override
        public void onSyncStarted(SubscribeInfo info) {
          heard.add("started " + info.getId());
        }

        @Override
        public void onSyncFinished(SubscribeInfo info) {
        }
      };

  private void waitForHeard(int count) throws InterruptedException {
    for (int i = 0; i < 500 && heard.size() < count; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  /** The ids of the publishers that the server lists as the user's. */
  private static String subscribedOnServer(String uid) throws Exception {
    List<String> ids = new ArrayList<String>();
    for (SubscribePublisher publisher :
        new SubscribedPublisherRequest(uid, 0).loadPage(0, 20).items) {
      ids.add(publisher.getId());
    }
    return ids.toString();
  }

  @Test
  public void subscribesAndUnsubscribesThroughTheServer() throws Exception {
    StandInServer.start();
    AccountConfig.setWDJUid("10002");
    SubscribeManager.getInstance().addListener(listener);
    SubscribePublisher publisher = new Gson().fromJson("{\"id\": \"42\", \"nick\": \"Game news\"}",
        SubscribePublisher.class);

    SubscribeTask.createSubscribeAction(publisher).execute();
    waitForHeard(2);
    assertEquals("[started 42, added 42]", heard.toString());
    assertTrue(publisher.hasSubscribed());
    assertEquals("[42]", subscribedOnServer("10002"));
    assertEquals("[43]", subscribedOnServer("10001"));

    heard.clear();
    SubscribeTask.createUnsubscribeAction(publisher).execute();
    waitForHeard(2);
    assertEquals("[started 42, removed 42]", heard.toString());
    assertFalse(publisher.hasSubscribed());
    assertEquals("[]", subscribedOnServer("10002"));
    assertEquals("[43]", subscribedOnServer("10001"));
  }

  @Test
  public void anUnknownPublisherKeepsItsState() throws Exception {
    StandInServer.start();
    SubscribeManager.getInstance().addListener(listener);
    SubscribePublisher publisher = new Gson().fromJson("{\"id\": \"999\"}", SubscribePublisher.class);

    SubscribeTask.createSubscribeAction(publisher).execute();
    waitForHeard(2);
    assertEquals("[started 999, removed 999]", heard.toString());
    assertFalse(publisher.hasSubscribed());
  }
}
