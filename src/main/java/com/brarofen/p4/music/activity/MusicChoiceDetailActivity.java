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
  public static void openPage(Context paramContext, Page paramPage, long paramLong)
  {
    Intent localIntent = new Intent(paramContext, MusicChoiceDetailActivity.class);
    localIntent.putExtra("page", paramPage);
    // Zero means no region and is left out, so the fragment sees no key_region_hash at all.
    if (paramLong != 0L)
      localIntent.putExtra("key_region_hash", paramLong);
    paramContext.startActivity(localIntent);
  }

  private void handleIntent(Intent paramIntent)
  {
    String dataString = paramIntent.getDataString();
    MusicChoiceDetailActivity.Page localPage = null;
    if ((!TextUtils.isEmpty(dataString)) && (dataString.startsWith("wdj://choice/music/")))
    {
      List<String> pathSegments = Uri.parse(dataString).getPathSegments();
      if ((pathSegments != null) && (pathSegments.size() >= 2))
      {
        String str = pathSegments.get(1);
        if (!TextUtils.isEmpty(str))
          try
          {
            // Unknown names make valueOf throw; that is taken as no page, and the "page" extra is
            // tried next.
            localPage = MusicChoiceDetailActivity.Page.valueOf(str.toUpperCase());
          }
          catch (IllegalArgumentException localIllegalArgumentException)
          {
            localPage = null;
          }
      }
    }
    // The deep link wins; the extra is read only when the URI gave no valid page.
    if (localPage == null)
    {
      Bundle localBundle = paramIntent.getExtras();
      if ((localBundle != null) && (localBundle.containsKey("page")))
        localPage = (MusicChoiceDetailActivity.Page)localBundle.getSerializable("page");
    }
    if (localPage != null)
    {
      Fragment localFragment;
      switch (localPage)
      {
      case ALBUM:
        localFragment = new MusicChoiceAlbumsFragment();
        break;
      case SONG:
        localFragment = new MusicChoiceSongsFragment();
        break;
      case TOPIC:
        localFragment = new MusicChoiceTopicHistoryFragment();
        break;
      default:
        localFragment = null;
        break;
      }
      // Without a page, or with an unmatched one, the current fragment stays.
      if (localFragment != null)
      {
        Bundle localBundle = paramIntent.getExtras();
        if ((localBundle != null) && (localBundle.containsKey("key_region_hash")))
        {
          // Only the region hash is passed on; other extras do not reach the fragment.
          Bundle localBundle2 = new Bundle();
          localBundle2.putLong("key_region_hash", localBundle.getLong("key_region_hash"));
          localFragment.setArguments(localBundle2);
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, localFragment).commit();
      }
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Also called from onNewIntent, so a new intent swaps the fragment in place.
    handleIntent(getIntent());
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.EXPLORE, LogPageUriSegment.MUSIC, LogPageUriSegment.CHOICE);
    getWindow().getDecorView();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.MUSIC;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    boolean bool = super.onCreateOptionsMenu(paramMenu);
    MenuItem localMenuItem = paramMenu.findItem(R.id.menu_my_things);
    if (localMenuItem != null)
      ((MyThingsMenuView)localMenuItem.getActionView()).setTargetItem(MyThingItem.MUSIC);
    return bool;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == R.id.menu_search)
    {
      SearchLauncher.startSearch(this, SearchConst.SearchType.MUSIC);
      return true;
    }
    return super.onMenuItemSelected(paramMenuItem);
  }

  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    handleIntent(paramIntent);
  }

  public static enum Page
  {
    ALBUM,
    SONG,
    TOPIC
  }
}
