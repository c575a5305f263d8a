/*
 * Shows a list of videos of one type, optionally narrowed by category, year and region, all read
 * from query parameters of the launching URI. handleIntent runs from onCreate and again from
 * onNewIntent, and each run replaces the VideoListFragment in content_frame with a new one. The
 * menu points the my-things view at videos and turns the search item into a video search.
 */
package com.brarofen.p4.video2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.fragment.VideoListFragment;

public class VideoCategoryActivity extends BaseNirvanaMenuActivity {

  private VideoType videoType;

  /**
   * With no data URI, or a content_type that getVideoType does not resolve, this returns before
   * any layout is set. The activity then keeps only the title from onCreate, and videoType may be
   * left null.
   */
  private void handleIntent(Intent intent) {
    Uri uri = intent.getData();
    if (uri == null) {
      return;
    }

    videoType = VideoType.getVideoType(uri.getQueryParameter("content_type"));
    if (videoType == null) {
      return;
    }

    getSupportActionBar().setTitle(getString(videoType.getNameResId()));

    setContentView(R.layout.content_frame);

    // A missing parameter comes back as null and is passed to newInstance as it is.
    String category = uri.getQueryParameter("categories");
    String region = uri.getQueryParameter("region");
    String year = uri.getQueryParameter("year");

    VideoListFragment videoListFragment = VideoListFragment.newInstance(videoType, category,
        year, region, true);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.content_frame, videoListFragment).commit();

    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.VIDEO, new CategoryCallback(this));

    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    String categoryName = LogPageUriSegment.CATEGORY.getSegment() + "/" + LogPageUriSegment.VIDEO.getSegment();
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This is only a placeholder title; handleIntent replaces it with the type's name once the URI
    // yields a known type.
    getSupportActionBar().setTitle(getString(R.string.video_search));
    handleIntent(getIntent());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);
    Menu actionBarMenu = menu;
    MenuItem item = actionBarMenu.findItem(R.id.menu_my_things);
    // The my-things item may not be in the inflated menu, so the cast and setTargetItem run only
    // when it is found.
    if (item != null) {
      MyThingsMenuView myThingsMenuView = (MyThingsMenuView) item.getActionView();
      myThingsMenuView.setTargetItem(MyThingItem.VIDEO);
    }

    return result;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    boolean handled = true;
    switch (item.getItemId()) {
      // The search item starts a video search and counts as handled. Every other item goes to the
      // base activity, whose result is returned.
      case R.id.menu_search:
        SearchLauncher.startSearch(this, SearchConst.SearchType.VIDEO);
        break;
      default:
        handled = super.onMenuItemSelected(item);
        break;
    }
    return handled;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }
}
