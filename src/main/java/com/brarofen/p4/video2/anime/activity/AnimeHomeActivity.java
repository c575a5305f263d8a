/*
 * Hosts an AnimeTabHostFragment, created with no arguments, directly in the window's content view.
 * It adjusts the inherited menu: the my-things action view targets video items, and the search
 * item opens a video search.
 */
package com.brarofen.p4.video2.anime.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.video2.anime.fragment.AnimeTabHostFragment;

public class AnimeHomeActivity extends BaseNirvanaMenuActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.EXPLORE, LogPageUriSegment.VIDEO, LogPageUriSegment.ANIME);
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, Fragment.instantiate(this, AnimeTabHostFragment.class.getName(), null)).commit();
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean isCreated = super.onCreateOptionsMenu(menu);
    // findItem returns null when the inherited menu has no my-things entry, so the cast runs only
    // when that entry exists. The cast assumes its action view is a MyThingsMenuView.
    MenuItem item = menu.findItem(R.id.menu_my_things);
    if (item != null)
      ((MyThingsMenuView)item.getActionView()).setTargetItem(MyThingItem.VIDEO);
    return isCreated;
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    boolean isConsumed;
    // Search is consumed here as a video search, and every other item goes to the base class.
    if (item.getItemId() == R.id.menu_search)
    {
      SearchLauncher.startSearch(this, SearchConst.SearchType.VIDEO);
      isConsumed = true;
    }
    else
    {
      isConsumed = super.onMenuItemSelected(item);
    }
    return isConsumed;
  }
}
