/*
 * Opens one special list identified by an alias and hosts a list fragment chosen by a numeric
 * type. onCreate first resolves the alias and title from the data link, then fills any gap from
 * the extras. It copies the remaining extras into fields and forwards all of them to the fragment
 * as one argument bundle. The same type field later decides whether the search menu opens game or
 * app search.
 */
package com.brarofen.p4.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.SpecialAppListFragment;
import com.brarofen.p4.app.fragment.SpecialListFragment;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.game.utils.GameDeviceChecker;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class SpecialAppListActivity extends BaseMenuActivity
{
  private String alias;
  private String additionalParams;
  private long appsCount;
  private String desc;
  private long download;
  private String launchFrom;
  private String name;
  private String thumb;
  private String title;
  /**
   * Numeric special type from the intent, 0 when absent; it selects the theme, the fragment class
   * and the search kind.
   */
  private int type;

  public static void start(Context context, String title, String alias, String launchFrom)
  {
    // start supplies no thumb and type 0, so the thumb extra is left out and the plain
    // SpecialListFragment is used.
    startWithType(context, title, alias, null, 0, launchFrom);
  }

  public static void startWithType(Context context, String title, String alias, String thumb, int type, String launchFrom)
  {
    Intent intent = new Intent(context, SpecialAppListActivity.class);
    intent.putExtra("special_alias", alias);
    intent.putExtra("ixvilin.intent.extra.TITLE", title);
    // A null or empty thumb is not written, so onCreate then reads null for it.
    if (!TextUtils.isEmpty(thumb))
      intent.putExtra("special_thumb", thumb);
    intent.putExtra("special_type", type);
    intent.putExtra("launch_from", launchFrom);
    ActivityUtils.startIntent(context, intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityUtils.initFromIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    Intent intent = getIntent();
    String dataString = intent.getDataString();
    // Alias and title may come from a web link or a wdj:// link before the extras are read.
    if (!TextUtils.isEmpty(dataString))
    {
      Uri uri = Uri.parse(dataString);
      String lowerDataString = dataString.toLowerCase();
      Uri lowerUri = Uri.parse(lowerDataString);
      if ((!lowerDataString.startsWith("http://apps.store.example/special/")) && (!lowerDataString.startsWith("https://apps.store.example/special/")))
      {
        if (lowerDataString.startsWith("wdj://special/app"))
        {
          List<String> pathSegments = lowerUri.getPathSegments();
          if ((pathSegments != null) && (pathSegments.size() >= 2))
            this.alias = pathSegments.get(1);
          this.title = uri.getQueryParameter("title");
        }
      }
      else
      {
        // A web link path like /special/Name gives the segments [special, name]. The alias is
        // taken only when the first segment is special and the second is non-empty.
        List<String> pathSegments = lowerUri.getPathSegments();
        if ((pathSegments != null) && (pathSegments.size() >= 2) && ("special".equals(pathSegments.get(0))) && (!TextUtils.isEmpty(pathSegments.get(1))))
          this.alias = pathSegments.get(1);
      }
    }
    // Link values win over extras; an extra only fills an alias or title the link left empty.
    if (TextUtils.isEmpty(this.alias))
      this.alias = intent.getStringExtra("special_alias");
    if (TextUtils.isEmpty(this.title))
      this.title = intent.getStringExtra("ixvilin.intent.extra.TITLE");
    // fragment_title is a second fallback when the title extra is empty too.
    if (TextUtils.isEmpty(this.title))
      this.title = intent.getStringExtra("fragment_title");
    this.additionalParams = intent.getStringExtra("additional_params");
    // The numeric extras default to 0 when absent.
    this.type = intent.getIntExtra("special_type", 0);
    this.thumb = intent.getStringExtra("special_thumb");
    this.name = intent.getStringExtra("special_name");
    this.desc = intent.getStringExtra("special_desc");
    this.appsCount = intent.getLongExtra("special_apps_count", 0L);
    this.download = intent.getLongExtra("special_download", 0L);
    this.launchFrom = intent.getStringExtra("launch_from");
    // Type 1 also switches the activity theme; any other value keeps the current one.
    if (this.type == 1)
      setTheme(R.style.P4_Theme_Default_Home);
    NetworkAsyncLoadFragment listFragment;
    // Both fragment classes receive the same argument bundle built below.
    if (this.type == 1)
      listFragment = new SpecialAppListFragment();
    else
      listFragment = new SpecialListFragment();
    Bundle arguments = new Bundle();
    arguments.putString("special_alias", this.alias);
    arguments.putString("additional_params", this.additionalParams);
    arguments.putString("special_thumb", this.thumb);
    arguments.putInt("special_type", this.type);
    arguments.putLong("special_apps_count", this.appsCount);
    arguments.putLong("special_download", this.download);
    arguments.putString("special_name", this.name);
    arguments.putString("special_desc", this.desc);
    arguments.putString("special_title", this.title);
    arguments.putString("launch_from", this.launchFrom);
    listFragment.setArguments(arguments);
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, listFragment).commit();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // With no title from the link or the extras, the bar keeps its default title.
    if (!TextUtils.isEmpty(this.title))
      getSupportActionBar().setTitle(this.title);
    if (!GameDeviceChecker.isGameMode())
    {
      // Page log arguments are only evaluated; nothing is reported here.
      PhoenixApplication.getLogger();
      View decorView = getWindow().getDecorView();
      String segment = LogPageUriSegment.APP.getSegment();
      Window window = getWindow();
      window.getDecorView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    }
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_search)
    {
      // Type 2 opens game search; every other value, 0 and 1 included, opens app search.
      if (this.type == 2)
      {
        SearchLauncher.launch(this, SearchConst.SearchType.GAME);
        return true;
      }
      SearchLauncher.launch(this, SearchConst.SearchType.APP);
      return true;
    }
    return super.onMenuItemSelected(item);
  }
}
