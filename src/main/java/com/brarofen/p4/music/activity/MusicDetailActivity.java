package com.brarofen.p4.music.activity;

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
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.music.fragment.AlbumDetailFragment;
import com.brarofen.p4.music.fragment.PlaylistDetailFragment;
import com.brarofen.p4.music.fragment.RankingDetailFragment;
import com.brarofen.p4.music.fragment.SingerDetailTabHostFragment;
import com.brarofen.p4.search.utils.SearchConst;

import java.io.Serializable;
import java.util.List;

/**
 * Music detail screen for a singer, album, playlist or ranking, picked by a deep link or by
 * extras.
 */
public class MusicDetailActivity extends BaseNirvanaMenuActivity
{
  private Page page;
  private long id = -1L;
  private String anchor;
  private String sessionId;

  private void loadFragment()
  {
    // A negative id means none was found, and nothing loads.
    if ((page != null) && (id >= 0L))
    {
      Bundle localBundle = new Bundle();
      switch (page)
      {
      // Only singer pages get the anchor; only ranking pages leave out the session id.
      case SINGER:
        localBundle.putLong("singer_id", id);
        if (sessionId != null)
          localBundle.putString("session_id", sessionId);
        if (anchor != null)
          localBundle.putString("anchor", anchor);
        break;
      case ALBUM:
        localBundle.putLong("album_id", id);
        if (sessionId != null)
          localBundle.putString("session_id", sessionId);
        break;
      case PLAYLIST:
        localBundle.putLong("playlist_id", id);
        if (sessionId != null)
          localBundle.putString("session_id", sessionId);
        break;
      case RANKING:
        localBundle.putLong("ranking_id", id);
        break;
      case RANKING_MULTI_ISSUES:
        localBundle.putLong("ranking_id", id);
        localBundle.putBoolean("multi_issues", true);
        break;
      default:
        break;
      }
      // The fragment is built by class name, so each Page class needs a public no-argument
      // constructor.
      Fragment localFragment = Fragment.instantiate(this, page.fragmentClaz.getName(), localBundle);
      getSupportFragmentManager().beginTransaction().replace(android.R.id.content, localFragment).commit();
    }
  }

  public static void open(Context paramContext, Page paramPage, long paramLong)
  {
    if (checkNetwork(paramContext))
      openWithSession(paramContext, paramPage, paramLong, null);
  }

  public static void openWithSession(Context paramContext, Page paramPage, long paramLong, String paramString)
  {
    if (checkNetwork(paramContext))
      paramContext.startActivity(buildIntent(paramContext, paramPage, paramLong, paramString, null));
  }

  public static void openWithAnchor(Context paramContext, Page paramPage, long paramLong, String paramString1, String paramString2)
  {
    if (checkNetwork(paramContext))
      paramContext.startActivity(buildIntent(paramContext, paramPage, paramLong, null, paramString2));
  }

  @Override
  protected void onNewIntent(Intent paramIntent)
  {
    super.onNewIntent(paramIntent);
    handleIntent(paramIntent);
    loadFragment();
  }

  private void handleIntent(Intent paramIntent)
  {
    page = null;
    id = -1L;
    anchor = null;
    String str1 = paramIntent.getDataString();
    if ((!TextUtils.isEmpty(str1)) && (str1.startsWith("wdj://detail/music")))
    {
      Uri localUri = Uri.parse(str1);
      List<String> localList = localUri.getPathSegments();
      // A path like /music/singer/123 needs at least three segments: the page at index 1, the id
      // last.
      if ((localList != null) && (localList.size() >= 3))
      {
        String str2 = localList.get(1);
        String str3 = localList.get(localList.size() - 1);
        if ((!TextUtils.isEmpty(str2)) && (!TextUtils.isEmpty(str3)))
        {
          try
          {
            // A bad page name or a non-numeric id both throw IllegalArgumentException and are
            // dropped, leaving the extras to fill in.
            page = Page.valueOf(str2.toUpperCase());
            id = Long.parseLong(str3);
            if (page == Page.RANKING)
            {
              String queryParameter = localUri.getQueryParameter("showMultiIssues");
              // Only the string "true", in any case, turns this into a multi-issue ranking.
              if ((!TextUtils.isEmpty(queryParameter)) && (Boolean.valueOf(queryParameter).booleanValue()))
                page = Page.RANKING_MULTI_ISSUES;
            }
          }
          catch (IllegalArgumentException localIllegalArgumentException)
          {
          }
        }
      }
      anchor = localUri.getFragment();
    }
    // Fields are cleared for each intent; each only falls back to extras when the deep link left it
    // unset.
    if (page == null)
    {
      Serializable localSerializable = paramIntent.getSerializableExtra("_page");
      if ((localSerializable instanceof Page))
        page = ((Page)localSerializable);
    }
    if (id < 0L)
      id = paramIntent.getLongExtra("_id", -1L);
    if (anchor == null)
      anchor = paramIntent.getStringExtra("anchor");
    // The session id is always replaced, and becomes null when the intent has none.
    sessionId = paramIntent.getStringExtra("session_id");
  }

  private static boolean checkNetwork(Context paramContext)
  {
    boolean bool = NetworkUtil.isNetworkConnected(paramContext);
    if (!bool)
      Toast.makeText(paramContext, R.string.no_network, Toast.LENGTH_SHORT).show();
    return bool;
  }

  private static Intent buildIntent(Context paramContext, Page paramPage, long paramLong, String paramString1, String paramString2)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(paramContext, MusicDetailActivity.class);
    localIntent.putExtra("_page", paramPage);
    localIntent.putExtra("_id", paramLong);
    localIntent.putExtra("session_id", paramString1);
    localIntent.putExtra("anchor", paramString2);
    return localIntent;
  }

  @Override
  protected Intent createBackIntent()
  {
    return SearchLauncher.createVerticalIntent(this, VerticalItem.MUSIC);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // Parsed before super.onCreate, so the page and id are set before anything in the base class
    // runs.
    handleIntent(getIntent());
    super.onCreate(paramBundle);
    loadFragment();
    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.MUSIC, new MusicVerticalCallback(this));
    LoggerV3 localLoggerV3 = PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL, LogPageUriSegment.MUSIC);
    getWindow().getDecorView();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.MUSIC;
    localLoggerV3.withCard(getWindow().getDecorView(), LoggerV3.CardType.MUSIC);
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

  public static enum Page
  {
    SINGER("singer", SingerDetailTabHostFragment.class),
    ALBUM("albums", AlbumDetailFragment.class),
    PLAYLIST("playlist", PlaylistDetailFragment.class),
    RANKING("ranking", RankingDetailFragment.class),
    RANKING_MULTI_ISSUES("ranking_multi_issues", RankingDetailFragment.class);

    private final String pageName;
    private final Class<?> fragmentClaz;

    private Page(String paramString, Class<?> paramClass)
    {
      pageName = paramString;
      fragmentClaz = paramClass;
    }
  }
}
