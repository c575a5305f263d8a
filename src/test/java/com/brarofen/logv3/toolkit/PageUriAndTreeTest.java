package com.brarofen.logv3.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.treebuilder.CommonLogTreeBuilder;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The rules that page and view urls rest on: how a page uri is put together, and how a view tree
 * becomes the url, module and packages of the view that is logged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageUriAndTreeTest {

  @Test
  public void pageUriJoinsSegmentsParamsAndAnchors() {
    LogPageUri uri = new LogManagerLiteImpl.LogPageUriBuilder()
        .addUriSegment(new UriSegment("explore"))
        .addUriSegment(new UriSegment("apps"))
        .addParams(Arrays.asList(Pair.create("q", "a b"), Pair.create("tab", "new")))
        .addAnchor("top")
        .addAnchor("list")
        .build();
    assertEquals("explore/apps?q=a+b&tab=new&#top#list", uri.uri);
    assertEquals("explore/apps#top#list", uri.normalizedUri);
  }

  @Test
  public void pageUriLeavesOutSegmentsWhenTheLastIsNoNode() {
    LogPageUri uri = new LogManagerLiteImpl.LogPageUriBuilder()
        .addUriSegment(new UriSegment("explore"))
        .addUriSegment(new UriSegment("detail", false))
        .addAnchor("comments")
        .build();
    assertEquals("#comments", uri.uri);
    assertEquals("#comments", uri.normalizedUri);
  }

  @Test
  public void treeGivesTheClickedViewItsPagePath() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout page = new LinearLayout(activity);
    FrameLayout section = new FrameLayout(activity);
    FrameLayout hidden = new FrameLayout(activity);
    FrameLayout sibling = new FrameLayout(activity);
    Button button = new Button(activity);
    page.addView(section);
    page.addView(hidden);
    page.addView(sibling);
    section.addView(button);
    activity.setContentView(page);

    // The tags that LogManager's setters put on the views.
    page.setTag(R.id.tag_log_page_vertical, UrlPackage.Vertical.APP);
    page.setTag(R.id.tag_log_page_uri, new UriSegment("explore"));
    section.setTag(R.id.tag_log_page_uri, new UriSegment("apps"));
    section.setTag(R.id.tag_log_page_uri_params, Arrays.asList(Pair.create("tab", "new")));
    section.setTag(R.id.tag_log_module, "list");
    hidden.setTag(R.id.tag_log_page_uri, new UriSegment("hidden"));
    hidden.setTag(R.id.tag_log_forbidden_page_show, new Object());
    sibling.setTag(R.id.tag_log_page_uri, new UriSegment("other"));
    button.setTag(R.id.tag_log_view_packages,
        new ViewPackage(ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.DOWNLOAD, null, "install"));
    button.setTag(R.id.tag_log_index_packages, new ViewLogPackage.IndexPackage.Builder().index(3).build());

    LogTreeNode tree = new CommonLogTreeBuilder().buildLogTree(button);
    LogTreeProcessor.ViewLogModelV3 model = new CommonLogTreeProcessor().buildViewLogModel(tree);
    ViewLogPackage view = model.viewLogBuilder.build();

    assertEquals("explore/apps?tab=new&", view.url_package.url);
    assertEquals("explore/apps", view.url_package.normalized_url);
    assertEquals(UrlPackage.Vertical.APP, view.url_package.vertical);
    assertEquals("list", view.module);
    assertEquals("install", view.name);
    assertEquals(Integer.valueOf(3), view.index.index);

    // A forbidden view and everything below it are left out of the tree.
    for (LogTreeNode node : tree.getChildren()) {
      assertNull(find(node, "hidden"));
    }
  }

  @Test
  public void onlyTheTopmostChildOfTheContentFrameCounts() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout behind = new LinearLayout(activity);
    LinearLayout front = new LinearLayout(activity);
    activity.setContentView(behind);
    activity.addContentView(front, new FrameLayout.LayoutParams(10, 10));
    Button button = new Button(activity);
    behind.addView(button);
    behind.setTag(R.id.tag_log_page_uri, new UriSegment("behind"));
    front.setTag(R.id.tag_log_page_uri, new UriSegment("front"));

    LogTreeNode tree = new CommonLogTreeBuilder().buildLogTree(button);
    assertNull(find(tree, "behind"));
    assertEquals("front", find(tree, "front").getLogPageUriSegment().getUriSegment());
  }

  private static LogTreeNode find(LogTreeNode node, String segment) {
    if (node.getLogPageUriSegment() != null && segment.equals(node.getLogPageUriSegment().getUriSegment())) {
      return node;
    }
    for (LogTreeNode child : node.getChildren()) {
      LogTreeNode found = find(child, segment);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
