package com.brarofen.xibaibai.widget.card;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.p4.model.TrafficAppInfo;
import com.brarofen.standin.StandInServer;
import com.brarofen.xibaibai.model.card.TrafficEnabledCardModel;
import com.brarofen.xibaibai.model.card.TrafficReportInfo;
import com.ixvilin.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The traffic guide card: it shows the server's traffic report with the apps' icons, or that the
 * traffic statistics are on; the first of these that it shows stays.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficGuideCardTest {

  private TrafficGuideCard card;

  @Before
  public void setUp() {
    StandInServer.start();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    card = TrafficGuideCard.inflate(new FrameLayout(activity));
  }

  private static TrafficReportInfo report(TrafficReportInfo.TrafficReportType type) {
    List<TrafficAppInfo> apps = new ArrayList<TrafficAppInfo>();
    for (String packageName : new String[] {"com.example.video", "com.example.chat"}) {
      TrafficAppInfo app = new TrafficAppInfo();
      app.setPackageName(packageName);
      apps.add(app);
    }
    TrafficReportInfo report = new TrafficReportInfo();
    report.setReportType(type);
    report.setTrafficApps(apps);
    return report;
  }

  @Test
  public void serverReportShowsTheAppsThatSpentMost() {
    card.updateModel(report(TrafficReportInfo.TrafficReportType.SERVER));

    assertEquals(View.VISIBLE, card.swapPanel.getFirst().getVisibility());
    assertEquals(View.GONE, card.swapPanel.getSecond().getVisibility());
    assertEquals(2, ((ViewGroup) card.findViewById(R.id.guide_icons)).getChildCount());
    assertEquals("Full report", ((TextView) card.findViewById(R.id.confirm_button)).getText());
  }

  @Test
  public void localReportLeavesTheCardOpenForTheEnabledState() {
    card.updateModel(report(TrafficReportInfo.TrafficReportType.LOCAL));
    assertEquals(0, ((ViewGroup) card.findViewById(R.id.guide_icons)).getChildCount());

    card.updateModel(new TrafficEnabledCardModel());
    card.updateModel(report(TrafficReportInfo.TrafficReportType.SERVER));

    assertEquals("Traffic statistics are on",
        ((TextView) card.findViewById(R.id.enable_title)).getText());
    assertEquals(View.VISIBLE, card.swapPanel.getSecond().getVisibility());
    assertEquals(0, ((ViewGroup) card.findViewById(R.id.guide_icons)).getChildCount());
  }
}
