/*
 * Hosts the award list fragment for one award type in a plain content frame. The type is set as an
 * extra by start, copied from the intent into the fragment's arguments in onCreate, and read again
 * from the intent when the search menu item is chosen. That search picks game or app search from
 * it. The options menu points the my-things action view at the app item, and the bar gets an up
 * button and a fixed award title.
 */
package com.brarofen.p4.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.app.fragment.AppAwardFragment;
import com.brarofen.p4.game.utils.GameDeviceChecker;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

public class AppAwardActivity extends BaseNirvanaMenuActivity
{
  /**
   * Opens the award list for the given type; a null context starts nothing.
   */
  public static void start(Context context, GetCommonAppsDelegate.CommonType commonType)
  {
    if (context == null)
      return;
    Intent intent = new Intent(context, AppAwardActivity.class);
    // An application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
    // needed to start an activity from it.
    if (context == context.getApplicationContext())
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The type is stored as a Serializable enum under the same key the fragment reads, so onCreate
    // can copy it straight into the fragment's arguments.
    intent.putExtra("award_type", commonType);
    ActivityUtils.startIntent(context, intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityUtils.initFromIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    AppAwardFragment awardFragment = new AppAwardFragment();
    // Arguments are only set when an intent exists; otherwise the fragment gets no bundle and no
    // award type.
    if (getIntent() != null)
    {
      Bundle arguments = new Bundle();
      arguments.putSerializable("award_type", getIntent().getSerializableExtra("award_type"));
      awardFragment.setArguments(arguments);
    }
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, awardFragment).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.category_award);
    if (!GameDeviceChecker.isGameMode())
    {
      // Page log arguments are only evaluated; nothing is reported here.
      PhoenixApplication.getLogger();
      View decorView = getWindow().getDecorView();
      String segment = LogPageUriSegment.AWARD.getSegment();
      Window window = getWindow();
      window.getDecorView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean created = super.onCreateOptionsMenu(menu);
    // The my-things action view is only set up when the inflated menu contains that item.
    MenuItem myThingsItem = menu.findItem(R.id.menu_my_things);
    if (myThingsItem != null)
      ((MyThingsMenuView)myThingsItem.getActionView()).setTargetItem(MyThingItem.APP);
    return created;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_search)
    {
      // A missing award type reads as null and so falls to app search; only GAME_AWARD opens game
      // search.
      SearchConst.SearchType searchType = (GetCommonAppsDelegate.CommonType)getIntent().getSerializableExtra("award_type") == GetCommonAppsDelegate.CommonType.GAME_AWARD ? SearchConst.SearchType.GAME : SearchConst.SearchType.APP;
      SearchLauncher.launch(this, searchType);
      return true;
    }
    return super.onMenuItemSelected(item);
  }
}
