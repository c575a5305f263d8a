/*
 * Hosts a single fragment whose class name comes from the launching intent, either from the
 * explicit extras that start writes or, when those are absent, by matching the second segment of
 * the intent's data URI path against the category class items. If no class can be resolved, the
 * activity finishes before any fragment is added. The resolved vertical item is kept in a field so
 * that the search menu action can later send game verticals to game search, while other items fall
 * back to the base menu handling.
 */
package com.brarofen.p4.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.category.controller.CategoryV3Utils;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class FragmentContainerActivity extends BaseMenuActivity
{
  /**
   * Optional action bar title; the default title stays when this is null or empty.
   */
  private String title;

  private String fragmentClass;

  /**
   * Arguments handed to the fragment; when no bundle was supplied, all intent extras are used
   * instead.
   */
  private Bundle fragmentArgs;

  /**
   * Decides which search the search menu item opens; may stay null, for example when a deep-link
   * key matches nothing.
   */
  private VerticalItem verticalItem;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityUtils.handleIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    Intent intent = getIntent();

    title = intent.getStringExtra("fragment_title");
    fragmentClass = intent.getStringExtra("fragment_class");
    fragmentArgs = intent.getBundleExtra("fragment_args");
    verticalItem = (VerticalItem) intent.getSerializableExtra("ixvilin.intent.extra.VERTICAL_ITEM");
    // Deep-link path: for a URI path "/category/games" the segments are ["category", "games"], so
    // index 1 gives the key "games", which is why at least two segments are required.
    if (TextUtils.isEmpty(fragmentClass))
    {
      String dataString = intent.getDataString();
      if (!TextUtils.isEmpty(dataString))
      {
        Uri uri = Uri.parse(dataString);
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() >= 2)
        {
          String key = pathSegments.get(1);
          CategoryV3Utils.ClassItem fragmentInfo = null;
          // The first item whose key matches wins; with no match fragmentClass stays empty and the
          // activity finishes below.
          for (CategoryV3Utils.ClassItem item : CategoryV3Utils.ClassItem.values())
          {
            if (item.key.equals(key))
            {
              fragmentInfo = item;
              break;
            }
          }
          if (fragmentInfo != null)
          {
            fragmentClass = fragmentInfo.name;
            verticalItem = fragmentInfo.verticalItem;
          }
        }
      }
    }
    if (TextUtils.isEmpty(fragmentClass))
    {
      finish();
      return;
    }

    if (fragmentArgs == null)
    {
      // Without an explicit bundle, every extra of the intent, including the title and vertical
      // item, reaches the fragment.
      fragmentArgs = intent.getExtras();
    }

    if (verticalItem != null)
    {
      if (verticalItem == VerticalItem.APP)
      {
        PhoenixApplication.getLogger();
        getWindow().getDecorView();
        String segment = LogPageUriSegment.EXPLORE.getSegment() + "/" + LogPageUriSegment.APP.getSegment();
      }
      else if (verticalItem == VerticalItem.GAME)
      {
        PhoenixApplication.getLogger();
        getWindow().getDecorView();
        String segment = LogPageUriSegment.EXPLORE.getSegment() + "/" + LogPageUriSegment.GAME.getSegment();
      }
      else if (verticalItem == VerticalItem.ONLINE_GAME)
      {
        PhoenixApplication.getLogger();
        getWindow().getDecorView();
        LogPageUriSegment.EXPLORE.getSegment();
      }
    }

    // On recreation the fragment manager restores the existing fragment, so adding another one
    // here would stack a duplicate.
    if (savedInstanceState == null)
    {
      Fragment fragment = Fragment.instantiate(this, fragmentClass, fragmentArgs);
      getSupportFragmentManager().beginTransaction()
          .add(R.id.content_frame, fragment)
          .commit();
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    if (!TextUtils.isEmpty(title))
    {
      getSupportActionBar().setTitle(title);
    }
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item)
  {
    boolean result = false;
    // Only the game and online game verticals take over search; every other case, including a null
    // vertical, uses the base behaviour.
    if (item.getItemId() == R.id.menu_search)
    {
      if (verticalItem != null
          && (verticalItem == VerticalItem.GAME || verticalItem == VerticalItem.ONLINE_GAME))
      {
        result = true;
        SearchLauncher.launchSearch(this, SearchConst.SearchType.GAME);
      }
      else
      {
        result = super.onMenuItemSelected(item);
      }
    }
    else
    {
      result = super.onMenuItemSelected(item);
    }

    return result;
  }

  /**
   * args must be non-null, because containsKey is called on it directly. Its vertical item is also
   * copied to a top-level extra so onCreate can read it without unpacking the bundle.
   */
  public static void start(Context context, String title, Class<?> cls, Bundle args)
  {
    Intent intent = new Intent(context, FragmentContainerActivity.class);
    intent.putExtra("fragment_title", title);
    intent.putExtra("fragment_class", cls.getName());
    intent.putExtra("fragment_args", args);
    if (args.containsKey("ixvilin.intent.extra.VERTICAL_ITEM"))
    {
      intent.putExtra(
          "ixvilin.intent.extra.VERTICAL_ITEM", args.getSerializable("ixvilin.intent.extra.VERTICAL_ITEM"));
    }
    ActivityUtils.safeStartActivity(context, intent);
  }
}
