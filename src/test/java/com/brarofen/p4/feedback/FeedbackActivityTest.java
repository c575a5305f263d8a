package com.brarofen.p4.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.standin.StandInServer;
import com.google.gson.JsonObject;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The feedback page offers the desk's categories, and a filled-in form goes to the desk as a
 * ticket; the page then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 20 s");
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Test
  public void sendsTheFormAsATicket() throws Exception {
    StandInServer server = StandInServer.start();
    int tickets = server.collection("feedback_tickets").size();
    FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    waitFor(() -> activity.parentCategories != null);
    assertEquals("download", activity.parentCategories.get(0).getValue());
    assertEquals("下载出错", activity.subItems.get(0).get(0));

    // the group row itself: the parent category
    activity.new CategoryClickListener().onChildClick(null, null, 0, -2, 0);
    activity.mailEdit.setText("someone@example.com");
    activity.detailEdit.setText("The download stops at 50%");
    activity.findViewById(R.id.submit_button).performClick();

    waitFor(activity::isFinishing);
    assertEquals(tickets + 1, server.collection("feedback_tickets").size());
    JsonObject ticket = server.collection("feedback_tickets").get(tickets).getAsJsonObject();
    assertEquals("The download stops at 50%",
        ticket.getAsJsonObject("comment").get("body").getAsString());
    assertTrue(ticket.get("tags").toString().contains("download"));
  }
}
