/*
 * Shows one game category inside a GameCategoryTabHostFragment. The static start method packs
 * name, title and config URL as extras. onCreate first reads a data URI, where the second path
 * segment gives name and title and the "url" query parameter gives the config URL. It falls back
 * to the extras when no config URL came from the URI. The values, plus the category-list log
 * segment, become the fragment's arguments.
 */
package com.brarofen.p4.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.p4.game.fragment.GameCategoryTabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class CategoryGameListActivity extends BaseGameListActivity {

  public static void start(Context context, String url, String title, String name) {
    Intent intent = new Intent(context, CategoryGameListActivity.class);
    intent.putExtra("category_name", name);
    intent.putExtra("ixvilin.intent.extra.TITLE", title);
    intent.putExtra("config_url", url);

    // A context that is not an Activity cannot start one without a new task flag.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private String title;
  private String categoryName;
  private String configUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityUtils.handleIntent(this, getIntent());
    setContentView(R.layout.content_frame);
    Intent intent = getIntent();
    if (intent != null) {
      String data = intent.getDataString();
      if (data != null) {
        Uri uri = Uri.parse(data);
        List<String> paths = uri.getPathSegments();
        // A path such as "/game/racing" splits into ["game", "racing"], giving "racing" as both
        // name and title.
        if (paths != null && paths.size() >= 2) {
          categoryName = paths.get(1);
          title = categoryName;
        }
        configUrl = uri.getQueryParameter("url");
      }

      // The fallback overwrites all three fields from extras, including a name taken from the URI,
      // and keys absent from the extras leave the fields null.
      if (TextUtils.isEmpty(configUrl)) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
          categoryName = bundle.getString("category_name");
          title = bundle.getString("ixvilin.intent.extra.TITLE");
          configUrl = bundle.getString("config_url");
        }
      }
    }

    GameCategoryTabHostFragment fragment = new GameCategoryTabHostFragment();
    Bundle bundle = new Bundle();
    bundle.putString("config_url", configUrl);
    bundle.putString("argument_name", categoryName);
    bundle.putString("argument_log_segment", LogPageUriSegment.CATEGORY_LIST.getSegment());
    fragment.setArguments(bundle);

    // Replace swaps out any fragment already in the content frame instead of stacking a second
    // one.
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // With an empty title the action bar keeps whatever title it already had.
    if (!TextUtils.isEmpty(title)) {
      getSupportActionBar().setTitle(title);
    }
  }

}
