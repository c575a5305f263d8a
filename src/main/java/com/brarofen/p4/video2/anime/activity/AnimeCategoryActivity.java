package com.brarofen.p4.video2.anime.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.brarofen.p4.video2.anime.fragment.AnimeCategoryTabHostFragment;

import java.util.List;

public class AnimeCategoryActivity extends BaseNirvanaMenuActivity
{
  private String category;

  public static void start(Context context, String category)
  {
    Intent intent = new Intent(context, AnimeCategoryActivity.class);
    intent.putExtra("category", category);
    context.startActivity(intent);
  }

  private void handleIntent(Intent intent)
  {
    if (intent != null)
    {
      Uri uri = null;
      String uriString = intent.getDataString();
      // A non-empty data string takes precedence, and the extra is read only when the data string
      // is null or empty.
      if (!TextUtils.isEmpty(uriString))
      {
        uri = Uri.parse(uriString);
        if ((uri.getScheme().equalsIgnoreCase("wdj")) && (uri.getHost().equalsIgnoreCase("category")))
        {
          List<String> paths = uri.getPathSegments();
          if ((paths.size() == 3) && (paths.get(0) != null) && (paths.get(0).equalsIgnoreCase("video")) && (paths.get(1) != null) && (paths.get(1).equalsIgnoreCase("anime")) && (!TextUtils.isEmpty((CharSequence)paths.get(2))))
            this.category = paths.get(2);
        }
      }
      else
      {
        this.category = intent.getStringExtra("category");
      }
      // Catches both a missing extra and a URI that did not match.
      if (TextUtils.isEmpty(this.category))
      {
        Toast.makeText(this, R.string.video_open_special_activity_failed, Toast.LENGTH_SHORT).show();
        finish();
      }
      else
      {
        setTheme(R.style.P4_Theme_Default_Anime);
        Bundle arguments = new Bundle();
        arguments.putString("category", this.category);
        // The fragment is placed directly in android.R.id.content, so no layout is set. replace
        // drops any fragment added by an earlier intent.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, Fragment.instantiate(this, AnimeCategoryTabHostFragment.class.getName(), arguments)).commit();
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    handleIntent(getIntent());
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.CATEGORY.getSegment();
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean isCreated = super.onCreateOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.menu_my_things);
    if (item != null)
      ((MyThingsMenuView)item.getActionView()).setTargetItem(MyThingItem.VIDEO);
    return isCreated;
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    boolean isConsumed;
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

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    handleIntent(intent);
  }
}
