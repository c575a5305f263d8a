package com.brarofen.p4.subscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.brarofen.account.AccountConfig;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvilin.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Onboarding from a link: the server's cards show with its default pick, the confirm button
 * follows the picks, and confirming subscribes to the picked publishers and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeOnBoardActivityTest {

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static JsonObject publisher(StandInServer server, String id) {
    for (JsonElement record : server.collection("subscribe_publishers")) {
      if (id.equals(record.getAsJsonObject().get("id").getAsString())) {
        return record.getAsJsonObject();
      }
    }
    throw new AssertionError("no publisher " + id);
  }

  /** Game news is subscribed by the first test: the data file has it unsubscribed. */
  @After
  public void resetSubscriptions() {
    publisher(StandInServer.start(), "42").add("subscribers", new JsonArray());
  }

  @Test
  public void confirmingSubscribesToThePickedPublishers() {
    StandInServer server = StandInServer.start();
    publisher(server, "42").add("subscribers", new JsonArray());
    AccountConfig.setWDJUid("10002");
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://subscribe/onboard?type=bundle_publisher"))
        .setClass(RuntimeEnvironment.getApplication(), SubscribeOnBoardActivity.class);
    final SubscribeOnBoardActivity activity =
        Robolectric.buildActivity(SubscribeOnBoardActivity.class, intent).setup().get();
    waitFor(() -> activity.findViewById(R.id.grid_view) != null
        && ((GridView) activity.findViewById(R.id.grid_view)).getAdapter() != null
        && ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount() == 2);
    GridView grid = (GridView) activity.findViewById(R.id.grid_view);
    assertEquals(2, grid.getAdapter().getCount());
    assertTrue(activity.findViewById(R.id.onboard_button).isEnabled());

    activity.findViewById(R.id.onboard_button).performClick();
    waitFor(() -> publisher(server, "42").getAsJsonArray("subscribers").contains(
        new JsonPrimitive("10002")));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theConfirmButtonFollowsThePicksAfterTheWelcome() {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeOnBoardActivity.class)
        .putExtra("ARGU_ON_BOARD_TYPE", "BUNDLE_PUBLISHER");
    final SubscribeOnBoardActivity activity =
        Robolectric.buildActivity(SubscribeOnBoardActivity.class, intent).setup().get();
    activity.findViewById(R.id.next_button).performClick();
    waitFor(() -> activity.findViewById(R.id.grid_view) != null
        && ((GridView) activity.findViewById(R.id.grid_view)).getChildCount() == 2);
    GridView grid = (GridView) activity.findViewById(R.id.grid_view);
    View confirm = activity.findViewById(R.id.onboard_button);
    assertTrue(confirm.isEnabled());

    grid.getChildAt(0).performClick();
    assertFalse(confirm.isEnabled());
    grid.getChildAt(1).performClick();
    assertTrue(confirm.isEnabled());
  }
}
