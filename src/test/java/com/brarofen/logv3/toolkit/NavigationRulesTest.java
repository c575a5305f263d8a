package com.brarofen.logv3.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.model.packages.ClickEvent;
import com.brarofen.logv3.model.packages.ClientPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation rules of the logger: a page shown twice in a row is one show, a click refers to
 * the click before it, and the click that led to the current page changes only when the url
 * changes by more than its "#" fragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationRulesTest {

  private final List<LogReportEvent> reported = new CopyOnWriteArrayList<LogReportEvent>();

  private final BaseLogConfiguration configuration = new BaseLogConfiguration() {
    @Override
    public LogReporter.Observer getLogReporterObserver() {
      return new LogReporter.Observer() {
        @Override
        public void onLogReported(LogReportEvent event) {
          reported.add(event);
        }
      };
    }

    @Override
    protected ClientPackage.Product getProduct() {
      return ClientPackage.Product.IXVILIN;
    }

    @Override
    protected String getFirstSource() {
      return null;
    }

    @Override
    protected String getLastSource() {
      return null;
    }

    @Override
    protected String getUDID() {
      return "udid";
    }

    @Override
    protected String getUID() {
      return null;
    }

    @Override
    protected String getTelephone() {
      return null;
    }

    @Override
    protected String getEmail() {
      return null;
    }

    @Override
    public String getProfileName() {
      return "test";
    }

    @Override
    public LaunchSourcePackage getLaunchSource(Intent intent) {
      return null;
    }
  };

  private LogReportEvent next(int count) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (reported.size() < count && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }
    assertEquals(count, reported.size());
    return reported.get(count - 1);
  }

  @Test
  public void pageShowsAndClicksKeepTheirReferences() throws Exception {
    LogManagerLiteImpl logger = new LogManagerLiteImpl(RuntimeEnvironment.getApplication(), configuration);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout root = new FrameLayout(activity);
    LinearLayout explore = new LinearLayout(activity);
    Button install = new Button(activity);
    Button open = new Button(activity);
    explore.addView(install);
    explore.addView(open);
    root.addView(explore);
    activity.setContentView(root);
    logger.setPageUriTag(explore, new UriSegment("explore"))
        .setViewPackageTag(install, ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.DOWNLOAD, "install")
        .setViewPackageTag(open, ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.OPEN, "open");

    logger.logPageShow(explore);
    assertEquals("explore", next(1).event_package.show_event.view.url_package.url);
    logger.logPageShow(explore);

    logger.logClick(install);
    ClickEvent first = next(2).event_package.click_event;
    assertEquals("install", first.click.name);
    assertNull(first.refer_click.name);

    // Another fragment of the same page: the click that led here stays the same.
    logger.setPageUriAnchorTag(explore, "info");
    logger.logPageShow(explore);
    assertEquals("explore#info", next(3).event_package.show_event.view.url_package.url);
    logger.logClick(open);
    ClickEvent second = next(4).event_package.click_event;
    assertEquals("explore#info", second.click.url_package.url);
    assertEquals("install", second.refer_click.name);
    assertNull(second.from_click.name);

    // Another page: the click before becomes the click that led here.
    logger.setPageUriTag(explore, new UriSegment("detail"));
    logger.logPageShow(explore);
    ClickEvent third;
    next(5);
    logger.logClick(install);
    third = next(6).event_package.click_event;
    assertEquals("detail#info", third.click.url_package.url);
    assertEquals("open", third.refer_click.name);
    assertEquals("open", third.from_click.name);
  }
}
