package com.brarofen.p4.music.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.brarofen.p4.music.fragment.TaggedPlaylistListFragment;
import com.brarofen.p4.search.utils.SearchConst;

public class PlaylistListActivity extends BaseNirvanaMenuActivity {
  
  /**
   * The tag travels as an extra; loadTag reads it only when the intent has no matching playlists
   * link.
   */
  public static void start(Context context, String tag) {
    Intent intent = new Intent(context, PlaylistListActivity.class);
    intent.putExtra("tag", tag);
    context.startActivity(intent);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    loadTag(getIntent());
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.EXPLORE, LogPageUriSegment.MUSIC);
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean isCreated = super.onCreateOptionsMenu(menu);
    // findItem returns null when the menu lacks the item, and the cast expects a MyThingsMenuView
    // as its action view.
    MenuItem menuItem = menu.findItem(R.id.menu_my_things);
    if (menuItem != null) {
      ((MyThingsMenuView) menuItem.getActionView()).setTargetItem(MyThingItem.MUSIC);
    }
    return isCreated;
  }
  
  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    // The search item counts as handled; any other item returns whatever the superclass decides.
    boolean isSearched = true;
    switch (item.getItemId()) {
      case R.id.menu_search:
        SearchLauncher.startSearch(this, SearchConst.SearchType.MUSIC);
        break;
      default:
        isSearched = super.onMenuItemSelected(item);
        break;
    }
    return isSearched;
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    // onNewIntent does not replace getIntent(), so the new intent is handed to loadTag directly.
    super.onNewIntent(intent);
    loadTag(intent);
  }
  
  private void loadTag(Intent intent) {
    String tag = null;
    String dataAsString = intent.getDataString();
    if (!TextUtils.isEmpty(dataAsString) && dataAsString.startsWith("wdj://playlists")) {
      Uri data = Uri.parse(dataAsString);
      tag = data.getQueryParameter("tag");
    }
    // The link takes priority, and the extra is read only when the link is missing or has no tag.
    if (tag == null) {
      Bundle extras = intent.getExtras();
      if (extras != null && extras.containsKey("tag")) {
        tag = extras.getString("tag");
      }
    }
    TaggedPlaylistListFragment tagListFragment = new TaggedPlaylistListFragment();
    Bundle args = new Bundle();
    // The tag may still be null here, and it is stored as it is.
    args.putSerializable("tag", tag);
    tagListFragment.setArguments(args);
    // Using replace rather than add removes the fragment built for an earlier intent.
    getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, tagListFragment).commit();
  }
}
