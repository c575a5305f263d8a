package com.brarofen.p4.music.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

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
import com.brarofen.p4.multimedia.fragment.MusicChoiceTopicHistoryFragment;
import com.brarofen.p4.music.fragment.MusicChoiceAlbumsFragment;
import com.brarofen.p4.music.fragment.MusicChoiceSongsFragment;
import com.brarofen.p4.search.utils.SearchConst;

import java.util.List;

public class MusicChoiceDetailActivity extends BaseNirvanaMenuActivity
{
  /**
   * A regionHash of 0 counts as none and is not put in the extras, so the fragment then gets no
   * arguments.
   */
  public static void openPage(Context context, Page page, long regionHash)
  {
    Intent intent = new Intent(context, MusicChoiceDetailActivity.class);
    intent.putExtra("page", page);
    if (regionHash != 0L)
      intent.putExtra("key_region_hash", regionHash);
    context.startActivity(intent);
  }

  private void handleIntent(Intent intent)
  {
    String dataString = intent.getDataString();
    MusicChoiceDetailActivity.Page page = null;
    if ((!TextUtils.isEmpty(dataString)) && (dataString.startsWith("wdj://choice/music/")))
    {
      List<String> pathSegments = Uri.parse(dataString).getPathSegments();
      if ((pathSegments != null) && (pathSegments.size() >= 2))
      {
        String pageName = pathSegments.get(1);
        if (!TextUtils.isEmpty(pageName))
          try
          {
            // The name is upper-cased before lookup; an unknown name leaves page null so the extra
            // is tried next.
            page = MusicChoiceDetailActivity.Page.valueOf(pageName.toUpperCase());
          }
          catch (IllegalArgumentException e)
          {
            page = null;
          }
      }
    }
    if (page == null)
    {
      Bundle extras = intent.getExtras();
      if ((extras != null) && (extras.containsKey("page")))
        page = (MusicChoiceDetailActivity.Page)extras.getSerializable("page");
    }
    if (page != null)
    {
      Fragment fragment;
      switch (page)
      {
      case ALBUM:
        fragment = new MusicChoiceAlbumsFragment();
        break;
      case SONG:
        fragment = new MusicChoiceSongsFragment();
        break;
      case TOPIC:
        fragment = new MusicChoiceTopicHistoryFragment();
        break;
      default:
        fragment = null;
        break;
      }
      if (fragment != null)
      {
        // Only the region hash is forwarded; without it the fragment gets no arguments at all.
        Bundle extras = intent.getExtras();
        if ((extras != null) && (extras.containsKey("key_region_hash")))
        {
          Bundle args = new Bundle();
          args.putLong("key_region_hash", extras.getLong("key_region_hash"));
          fragment.setArguments(args);
        }
        // replace rather than add, so a page from onNewIntent takes the place of the current one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    handleIntent(getIntent());
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.EXPLORE, LogPageUriSegment.MUSIC, LogPageUriSegment.CHOICE);
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean created = super.onCreateOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.menu_my_things);
    if (item != null)
      ((MyThingsMenuView)item.getActionView()).setTargetItem(MyThingItem.MUSIC);
    return created;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_search)
    {
      SearchLauncher.startSearch(this, SearchConst.SearchType.MUSIC);
      return true;
    }
    return super.onMenuItemSelected(item);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  public static enum Page
  {
    ALBUM,
    SONG,
    TOPIC
  }
}
