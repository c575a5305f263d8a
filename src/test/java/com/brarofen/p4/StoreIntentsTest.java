package com.brarofen.p4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.activity.MyThingsActivity;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.activity.NewAppDetailActivity;
import com.brarofen.p4.search.activity.HotQueriesActivity;
import com.brarofen.p4.search.utils.SearchConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SearchLauncher and NavigationHelper open the store's screens: each intent they start resolves,
 * through the manifest, to the screen, with the action, link and extras that the screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreIntentsTest {

  private final Application application = RuntimeEnvironment.getApplication();

  /** The activity the intent opens: by its component, and again by its action and link alone. */
  private String resolve(Intent intent, boolean implicitToo) {
    String name = application.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    if (implicitToo) {
      Intent implicit = new Intent(intent).setComponent(null)
          .setPackage(application.getPackageName());
      assertEquals(name, application.getPackageManager()
          .resolveActivity(implicit, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }
    return name;
  }

  private Intent nextStarted() {
    Intent intent = shadowOf(application).getNextStartedActivity();
    // started from the application, so in a new task
    assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    return intent;
  }

  @Test
  public void searchOpensTheSearchInputOnItsType() {
    SearchLauncher.launch(application, SearchConst.SearchType.VIDEO);
    Intent search = nextStarted();
    assertEquals(HotQueriesActivity.class.getName(), resolve(search, false));
    assertEquals(SearchConst.SearchType.VIDEO, SearchConst.SearchType.parseFrom(
        search.getStringExtra("ixvilin.intent.extra.SEARCH_TYPE")));
  }

  @Test
  public void aVerticalOpensTheHomeScreenOnIt() {
    SearchLauncher.launchExplore(application, VerticalItem.GAME, "must-have");
    Intent explore = nextStarted();
    assertEquals("fastclean.intent.action.EXPLORE_NAVIGATE", explore.getAction());
    assertEquals(ExploreActivity.class.getName(), resolve(explore, true));
    assertEquals(VerticalItem.GAME,
        explore.getSerializableExtra("ixvilin.intent.extra.VERTICAL_ITEM"));
    assertEquals("must-have", explore.getStringExtra("ixvilin.intent.extra.LINK_KEY"));
  }

  @Test
  public void anAppOpensItsDetailPage() {
    SearchLauncher.launchAppDetail(application, new AppDetailPageParams("com.example.chess"), null);
    Intent detail = nextStarted();
    assertEquals(NewAppDetailActivity.class.getName(), resolve(detail, false));
    assertEquals("com.example.chess",
        ((AppDetailPageParams) detail.getSerializableExtra("extra_page_params")).packageName);
    assertEquals("com.example.chess", detail.getStringExtra("packageName"));
  }

  @Test
  public void myThingsOpensOnTheTabOfItsLink() {
    SearchLauncher.launchMyThings(application, MyThingItem.VIDEO);
    Intent myThings = nextStarted();
    assertEquals("ixvilin.intent.action.MY_THINGS_NAVIGATE", myThings.getAction());
    assertEquals(MyThingsActivity.class.getName(), resolve(myThings, false));
    // MyThingsActivity takes the tab by the name in the link's last segment
    assertEquals(MyThingItem.VIDEO,
        MyThingItem.valueOf(Uri.parse(myThings.getDataString()).getLastPathSegment()));
    // the same link, opened from outside the store, reaches the same screen
    Intent link = new Intent(Intent.ACTION_VIEW, myThings.getData())
        .addCategory(Intent.CATEGORY_BROWSABLE);
    assertEquals(MyThingsActivity.class.getName(), resolve(link, true));
  }
}
