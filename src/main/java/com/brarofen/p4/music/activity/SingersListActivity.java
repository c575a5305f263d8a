/*
 * Lists the singers of one region in a LocalSingerListFragment. Both start methods pack a region
 * (either a URL pair or a region name), a title and a sub-category flag into an intent. Instead of
 * starting that intent, they show a spinner and hand it to SongDatabaseInitializer through a
 * DatabaseInitCallback, which holds the dialog, the context and the intent. onCreate copies the
 * extras into fragment arguments, sets the action bar title, and asks MultimediaHelper whether to
 * show the music legal dialog.
 */
package com.brarofen.p4.music.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.music.database.SongDatabaseInitializer;
import com.brarofen.p4.music.fragment.LocalSingerListFragment;
import com.brarofen.p4.search.utils.SearchConst;

public class SingersListActivity extends BaseNirvanaMenuActivity {
  /**
   * This variant never sets "region", so onCreate reads null for it.
   */
  public static void startWithRegionUrl(Context context, String regionUrl, String regionHotUrl, String title, boolean showSubCategory) {
    Intent intent = new Intent(context, SingersListActivity.class);
    intent.putExtra("region_url", regionUrl);
    intent.putExtra("region_hot_url", regionHotUrl);
    intent.putExtra("title", title);
    intent.putExtra("show_sub_category", showSubCategory);
    showInitDialog(context, intent);
  }

  /**
   * This variant never sets "region_url" or "region_hot_url", so the fragment receives null for
   * both.
   */
  public static void startWithRegion(Context context, String region, String title, boolean showSubCategory) {
    Intent intent = new Intent(context, SingersListActivity.class);
    intent.putExtra("region", region);
    intent.putExtra("title", title);
    intent.putExtra("show_sub_category", showSubCategory);
    showInitDialog(context, intent);
  }

  private static void showInitDialog(Context context, Intent intent)
  {
    // ProgressDialog.show needs a context that can host a window, such as an activity.
    ProgressDialog dialog = new ProgressDialog(context);
    // An indeterminate spinner, as no progress amount is
    // reported.
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.setMessage(context.getString(R.string.music_singer_init_database));
    dialog.show();
    // This method never starts the activity itself; the intent is passed only to the callback,
    // along with the dialog.
    SongDatabaseInitializer.initialize(new DatabaseInitCallback(dialog, context, intent));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String regionUrl = getIntent().getStringExtra("region_url");
    String regionHotUrl = getIntent().getStringExtra("region_hot_url");
    String title = getIntent().getStringExtra("title");
    String region = getIntent().getStringExtra("region");
    // A missing flag reads as false.
    boolean showSubCategory = getIntent().getBooleanExtra("show_sub_category", false);
    getSupportActionBar().setTitle(title);

    LocalSingerListFragment fragment = new LocalSingerListFragment();
    Bundle args = new Bundle();
    args.putString("region_url", regionUrl);
    args.putString("region_hot_url", regionHotUrl);
    args.putString("region", region);
    args.putBoolean("show_sub_category", showSubCategory);
    fragment.setArguments(args);
    getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, fragment)
        .commit();
    // VerticalInitCallback receives this activity, to be used after the legal-dialog check.
    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.MUSIC, new VerticalInitCallback(this));
  }

  @Override
  public boolean onMenuItemSelected(MenuItem menuItem) {
    // Search counts as handled; other items go to the superclass.
    boolean isSearched = true;
    switch (menuItem.getItemId())
    {
    case R.id.menu_search:
      SearchLauncher.startSearch(this, SearchConst.SearchType.MUSIC);
      break;
    default:
      isSearched = super.onMenuItemSelected(menuItem);
    }
    return isSearched;
  }
}
