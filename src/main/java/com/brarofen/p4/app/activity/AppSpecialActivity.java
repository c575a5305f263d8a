package com.brarofen.p4.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.app.fragment.AppSpecialListFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class AppSpecialActivity extends BaseNirvanaMenuActivity
{
  /**
   * Current list type, shared by the title, the fragment arguments and the search menu; readType
   * must run before showSpecialList reads it.
   */
  private AppSpecialListFragment.Type type;

  /**
   * A type other than APP or GAME, null included, leaves the title as it was but still builds a
   * fragment with that type. Using replace rather than add keeps a single list in the container
   * when this runs again from onNewIntent.
   */
  private void showSpecialList()
  {
    if (this.type == AppSpecialListFragment.Type.APP)
    {
      setTitle(getString(R.string.category_app_special));
    }
    else if (this.type == AppSpecialListFragment.Type.GAME)
    {
      setTitle(getString(R.string.category_game_special));
    }
    AppSpecialListFragment listFragment = new AppSpecialListFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("argument_type", this.type);
    listFragment.setArguments(arguments);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_layout, listFragment);
    transaction.commit();
  }

  /**
   * The type travels as its name string, which readType turns back into the enum with valueOf;
   * start needs a non-null type.
   */
  public static void start(Context context, AppSpecialListFragment.Type type)
  {
    Intent intent = new Intent(context, AppSpecialActivity.class);
    intent.putExtra("argument_type", type.name());
    ActivityUtils.startIntent(context, intent);
  }

  // Takes the type from a special collection link, or else from the type extra.
  private void readType(Intent intent)
  {
    if (intent == null)
      return;
    String dataString = intent.getDataString();
    if ((dataString != null) && (dataString.toLowerCase().startsWith("wdj://special_collection")))
    {
      List<String> pathSegments = Uri.parse(dataString.toLowerCase()).getPathSegments();
      if (!CollectionUtils.isEmpty(pathSegments))
      {
        // Only the first segment's prefix is checked, so any segment beginning with app or game
        // matches. Other values, or no segments, leave the type unchanged.
        if (pathSegments.get(0).startsWith("app"))
          this.type = AppSpecialListFragment.Type.APP;
        else if (pathSegments.get(0).startsWith("game"))
          this.type = AppSpecialListFragment.Type.GAME;
      }
    }
    else
    {
      // valueOf needs the exact enum constant name, as written by start.
      this.type = AppSpecialListFragment.Type.valueOf(intent.getStringExtra("argument_type"));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityUtils.initFromIntent(this, getIntent());
    setContentView(R.layout.aa_base_activity);
    readType(getIntent());
    showSpecialList();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean created = super.onCreateOptionsMenu(menu);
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
      // Any type but GAME, null included, opens app search.
      SearchConst.SearchType searchType = this.type == AppSpecialListFragment.Type.GAME ? SearchConst.SearchType.GAME : SearchConst.SearchType.APP;
      SearchLauncher.launch(this, searchType);
      return true;
    }
    return super.onMenuItemSelected(item);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls see the new intent instead of the one that first
    // created the activity.
    setIntent(intent);
    readType(intent);
    showSpecialList();
    // Page log arguments are only evaluated; nothing is reported here.
    PhoenixApplication.getLogger();
    View decorView = getWindow().getDecorView();
    String segment = LogPageUriSegment.APP.getSegment();
    Window window = getWindow();
    window.getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
  }
}
