/*
 * Shows the games under one tag in a TagGameListFragment. When the data URI starts with the game
 * category prefix, the tag name comes from its second path segment and the list URL from its "url"
 * query parameter. Otherwise both come from extras. Without a tag name the activity finishes and
 * builds nothing. Its menu handling repeats BaseGameListActivity, but it extends the menu activity
 * directly and so does not override the back intent.
 */
package com.brarofen.p4.game.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.game.fragment.TagGameListFragment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class TagGameListActivity extends BaseNirvanaMenuActivity {

  private String tagName;
  private String tagUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityUtils.handleIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    Intent intent = getIntent();
    if (intent != null) {
      String data = intent.getDataString();
      // The prefix test runs on a lower-cased copy, so it ignores case; only the prefix is
      // checked, so longer paths sharing it also match.
      if (data != null && data.toLowerCase().startsWith("wdj://category/game")) {
        Uri uri = Uri.parse(data);
        List<String> paths = uri.getPathSegments();
        if (paths != null && paths.size() >= 2) {
          tagName = paths.get(1);
        }

        // A URI without a "url" parameter leaves the list URL null, and it is passed to the
        // fragment as is.
        tagUrl = uri.getQueryParameter("url");
      } else {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
          tagName = bundle.getString("ixvilin.intent.extra.TAG_NAME");
          tagUrl = bundle.getString("ixvilin.intent.extra.TAG_URL");
        }
      }
    }

    if (TextUtils.isEmpty(tagName)) {
      // finish does not end onCreate, which is why the setup sits in the else branch.
      finish();
    }else {
      TagGameListFragment fragment = new TagGameListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("argument_tag", tagName);
      bundle.putString("argument_url", tagUrl);
      fragment.setArguments(bundle);

      getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
          .commit();

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      if (!TextUtils.isEmpty(tagName)) {
        getSupportActionBar().setTitle(tagName);
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);
    MenuItem myThings = menu.findItem(R.id.menu_my_things);
    // A menu without this item is left as it is.
    if (myThings != null) {
      View v = myThings.getActionView();
      MyThingsMenuView myThingsView = (MyThingsMenuView) v;
      myThingsView.setTargetItem(MyThingItem.APP);
    }
    return result;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    boolean result = true;
    // Search from a tag list is limited to games and counted as handled.
    if (item.getItemId() == R.id.menu_search) {
      SearchLauncher.launchSearch(this, SearchConst.SearchType.GAME);
    } else {
      result = super.onMenuItemSelected(item);
    }
    return result;
  }

}
