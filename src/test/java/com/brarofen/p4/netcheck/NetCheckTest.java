package com.brarofen.p4.netcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brarofen.p4.netcheck.controller.NetCheckController;
import com.brarofen.standin.NetCheckStandIn;
import com.brarofen.standin.StandInServer;
import com.brarofen.udid.UDIDUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The network check: the button runs every probe of the check API's config, the report goes to the
 * API, and the page shows it with the button enabled again.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCheckTest {

  private static JsonObject first(JsonObject report, String kind) {
    return report.getAsJsonArray(kind).get(0).getAsJsonObject();
  }

  @Test
  public void aCheckProbesThisMachineAndSendsItsReport() throws Exception {
    StandInServer.start();
    int reports = NetCheckStandIn.reports().size();
    NetCheckActivity activity = Robolectric.buildActivity(NetCheckActivity.class).setup().get();
    activity.findViewById(R.id.net_check_start).performClick();
    TextView steps = (TextView) activity.findViewById(R.id.net_check_steps);
    long end = System.currentTimeMillis() + 30000;
    while (!activity.findViewById(R.id.net_check_start).isEnabled()) {
      if (System.currentTimeMillis() > end) {
        fail("no report in 30 s: " + steps.getText());
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    String shown = steps.getText().toString();
    assertTrue(shown, shown.startsWith(activity.getString(R.string.net_check_sent)
        + "\n\ncommon\nudid: " + UDIDUtil.getUDID(activity)));
    assertTrue(shown, shown.contains("\n\ndns\ndns: 127.0.0.1\n"));

    StandInServer.Request sent = NetCheckStandIn.reports().get(reports);
    assertEquals(UDIDUtil.getUDID(activity), sent.params.get("udid"));
    JsonObject report = JsonParser.parseString(sent.params.get("content")).getAsJsonObject();
    assertEquals("success", first(report, "publics").get("result").getAsString());
    assertEquals("success", first(report, "download").get("result").getAsString());
    assertEquals("127.0.0.1", first(report, "tcp").get("value").getAsString());
    assertEquals("127.0.0.1", first(report, "ping").get("value").getAsString());
    assertEquals("127.0.0.1",
        report.getAsJsonObject("common").getAsJsonObject("dns").get("dns").getAsString());
  }

  @Test
  public void aDownloadThatRedirectsInACircleEndsAsFailed() throws Exception {
    StandInServer server = StandInServer.start();
    server.addEndpoint("/netcheck/circle", request -> new StandInServer.Response(302,
        "text/plain", new byte[0]).header("Location", "/netcheck/circle"));
    NetCheckController controller = new NetCheckController();
    List<NetCheckController.NetcheckType> heard =
        new CopyOnWriteArrayList<NetCheckController.NetcheckType>();
    NetCheckController.NetcheckListener listener = heard::add;
    controller.addListener(listener);
    controller.checkUrls(Collections.singletonList(
        Collections.singletonList(server.baseUrl() + "/netcheck/circle")));
    long end = System.currentTimeMillis() + 30000;
    while (!heard.contains(NetCheckController.NetcheckType.DOWN)) {
      if (System.currentTimeMillis() > end) {
        fail("the download check never ended");
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    JsonObject report = JsonParser.parseString(new Gson().toJson(controller.getNetCheckInfo()))
        .getAsJsonObject();
    assertEquals("failed", first(report, "download").get("result").getAsString());
    controller.addListener(listener);
  }
}
