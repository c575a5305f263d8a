/*
 * Shows one wallpaper category in a WallpaperCategoryFragment. The category arrives as the
 * serializable "extra_category" extra, which also supplies the action bar title. The search menu
 * item opens wallpaper search.
 */
package com.brarofen.p4.wallpaper.activities;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.wallpaper.fragments.WallpaperCategoryFragment;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;

public class WallpaperCategoryActivity extends BaseNirvanaMenuActivity
{

  private WallpaperCategory category;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.aa_wallpaper_category_activity);
    // Runs the launch intent through onNewIntent so that category and title are set before the
    // fragment arguments below are built.
    onNewIntent(getIntent());

    Bundle bundle = new Bundle();
    // The fragment gets the category under the same "extra_category" key that the intent used.
    bundle.putSerializable("extra_category", category);
    WallpaperCategoryFragment categoryFragment = new WallpaperCategoryFragment();
    categoryFragment.setArguments(bundle);
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, categoryFragment).commit();

    getSupportActionBar().setHomeButtonEnabled(true);
    MultimediaHelper.checkToShowLegalDialog(this, VerticalItem.WALLPAPER, new CategoryVerticalListener(this));
  }

  @Override
  public boolean onMenuItemSelected(MenuItem menuItem)
  {
    if (menuItem.getItemId() == R.id.menu_search) {
      SearchLauncher.launch(this, SearchConst.SearchType.WALLPAPER);
      return true;
    } else {
      return super.onMenuItemSelected(menuItem);
    }
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // The cast requires the extra to be a WallpaperCategory; a missing extra leaves category null,
    // and reading its name then throws.
    category = (WallpaperCategory)intent.getSerializableExtra("extra_category");
    getSupportActionBar().setTitle(category.name);
  }
}
