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

public class MusicDetailActivity extends BaseNirvanaMenuActivity
{
  private Page page;
  /**
   * -1 means no id; loadFragment does nothing while id is negative or page is null.
   */
  private long id = -1L;
  private String anchor;
  private String sessionId;

  private void loadFragment()
  {
    if ((page != null) && (id >= 0L))
    {
      Bundle args = new Bundle();
      // Each page type stores the id under its own key; the anchor is passed only for SINGER and
      // the session only for singer, album and playlist, while RANKING_MULTI_ISSUES uses the
      // ranking key plus a multi_issues flag.
      switch (page)
      {
      case SINGER:
        args.putLong("singer_id", id);
        if (sessionId != null)
          args.putString("session_id", sessionId);
        if (anchor != null)
          args.putString("anchor", anchor);
        break;
      case ALBUM:
        args.putLong("album_id", id);
        if (sessionId != null)
          args.putString("session_id", sessionId);
        break;
      case PLAYLIST:
        args.putLong("playlist_id", id);
        if (sessionId != null)
          args.putString("session_id", sessionId);
        break;
      case RANKING:
        args.putLong("ranking_id", id);
        break;
      case RANKING_MULTI_ISSUES:
        args.putLong("ranking_id", id);
        args.putBoolean("multi_issues", true);
        break;
      default:
        break;
      }
      // The fragment class comes from the Page constant, so both ranking types load
      // RankingDetailFragment.
      Fragment fragment = Fragment.instantiate(this, page.fragmentClaz.getName(), args);
      getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
  }

  public static void open(Context context, Page detailPage, long itemId)
  {
    if (checkNetwork(context))
      openWithSession(context, detailPage, itemId, null);
  }

  public static void openWithSession(Context context, Page detailPage, long itemId, String session)
  {
    if (checkNetwork(context))
      context.startActivity(buildIntent(context, detailPage, itemId, session, null));
  }

  public static void openWithAnchor(Context context, Page detailPage, long itemId, String session, String anchorName)
  {
    if (checkNetwork(context))
      context.startActivity(buildIntent(context, detailPage, itemId, null, anchorName));
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    handleIntent(intent);
    loadFragment();
  }

  private void handleIntent(Intent intent)
  {
    page = null;
    id = -1L;
    anchor = null;
    String dataString = intent.getDataString();
    if ((!TextUtils.isEmpty(dataString)) && (dataString.startsWith("wdj://detail/music")))
    {
      Uri uri = Uri.parse(dataString);
      List<String> pathSegments = uri.getPathSegments();
      if ((pathSegments != null) && (pathSegments.size() >= 3))
      {
        String pageName = pathSegments.get(1);
        String idString = pathSegments.get(pathSegments.size() - 1);
        if ((!TextUtils.isEmpty(pageName)) && (!TextUtils.isEmpty(idString)))
        {
          try
          {
            // valueOf and parseLong both throw IllegalArgumentException (NumberFormatException for
            // the id), caught below; a bad id after a valid page name leaves page set and id at
            // -1, so the id extra is tried.
            page = Page.valueOf(pageName.toUpperCase());
            id = Long.parseLong(idString);
            if (page == Page.RANKING)
            {
              // showMultiIssues=true turns RANKING into RANKING_MULTI_ISSUES; any other value
              // keeps RANKING.
              String queryParameter = uri.getQueryParameter("showMultiIssues");
              if ((!TextUtils.isEmpty(queryParameter)) && (Boolean.valueOf(queryParameter).booleanValue()))
                page = Page.RANKING_MULTI_ISSUES;
            }
          }
          catch (IllegalArgumentException e)
          {
          }
        }
      }
      anchor = uri.getFragment();
    }
    // Fields are cleared for each intent; each only falls back to extras when the deep link left it
    // unset.
    if (page == null)
    {
      Serializable extraPage = intent.getSerializableExtra("_page");
      if ((extraPage instanceof Page))
        page = ((Page)extraPage);
    }
    if (id < 0L)
      id = intent.getLongExtra("_id", -1L);
    if (anchor == null)
      anchor = intent.getStringExtra("anchor");
    // sessionId always comes from the extra, never from the link.
    sessionId = intent.getStringExtra("session_id");
  }

  /**
   * Returns whether a network is connected, showing a short no-network toast when it is not.
   */
  private static boolean checkNetwork(Context context)
  {
    boolean connected = NetworkUtil.isNetworkConnected(context);
    if (!connected)
      Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
    return connected;
  }

  /**
   * All four extras are set even when null; handleIntent reads them back under the same keys.
   */
  private static Intent buildIntent(Context context, Page detailPage, long itemId, String session, String anchorName)
  {
    Intent intent = new Intent();
    intent.setClass(context, MusicDetailActivity.class);
    intent.putExtra("_page", detailPage);
    intent.putExtra("_id", itemId);
    intent.putExtra("session_id", session);
    intent.putExtra("anchor", anchorName);
    return intent;
  }

  @Override
  protected Intent createBackIntent()
  {
    // Back navigation leads to the music vertical intent built by SearchLauncher.
    return SearchLauncher.createVerticalIntent(this, VerticalItem.MUSIC);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    handleIntent(getIntent());
    super.onCreate(savedInstanceState);
    loadFragment();
    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.MUSIC, new MusicVerticalCallback(this));
    LoggerV3 logger = PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL, LogPageUriSegment.MUSIC);
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    logger.withCard(getWindow().getDecorView(), LoggerV3.CardType.MUSIC);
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

  public static enum Page
  {
    SINGER("singer", SingerDetailTabHostFragment.class),
    ALBUM("albums", AlbumDetailFragment.class),
    PLAYLIST("playlist", PlaylistDetailFragment.class),
    RANKING("ranking", RankingDetailFragment.class),
    RANKING_MULTI_ISSUES("ranking_multi_issues", RankingDetailFragment.class);

    /**
     * Each page keeps a path name here, while link parsing above matches the enum constant names
     * instead.
     */
    private final String pageName;
    private final Class<?> fragmentClaz;

    private Page(String pathName, Class<?> fragmentClass)
    {
      pageName = pathName;
      fragmentClaz = fragmentClass;
    }
  }
}
