package com.brarofen.p4.video2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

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
import com.brarofen.p4.video2.fragment.VideoTagListFragment;

import java.util.List;

public class VideoTagActivity extends BaseNirvanaMenuActivity
{
  private String tag;

  /**
   * Launches this screen with the tag as the "tag" extra. onCreate reads that extra only when the
   * intent carries no matching data URI.
   */
  public static void start(Context context, String tag)
  {
    Intent intent = new Intent();
    intent.setClass(context, VideoTagActivity.class);
    intent.putExtra("tag", tag);
    context.startActivity(intent);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This generic title shows only until the tag title set below replaces it.
    getSupportActionBar().setTitle(getString(R.string.video_search));
    Intent intent = getIntent();
    if (intent != null)
    {
      String dataString = intent.getDataString();
      // The prefix test ignores case, and any data string that fails it falls back to the extra.
      if ((dataString == null) || (!dataString.toLowerCase().startsWith("wdj://tag/video")))
      {
        this.tag = intent.getStringExtra("tag");
      }
      else
      {
        Uri uri = Uri.parse(dataString.toLowerCase());
        List<String> paths = uri.getPathSegments();
        if ((paths != null) && (2 <= paths.size()))
          this.tag = paths.get(1);
      }
    }
    getSupportActionBar().setTitle(this.tag);
    setContentView(R.layout.content_frame);
    VideoTagListFragment fragment = VideoTagListFragment.newInstance(this.tag);
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.VIDEO.getSegment();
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
      com.brarofen.p4.search.utils.SearchConst.SearchType type = SearchConst.SearchType.VIDEO;
      SearchLauncher.startSearch(this, type);
      isConsumed = true;
    }
    else
    {
      isConsumed = super.onMenuItemSelected(item);
    }
    return isConsumed;
  }
}
