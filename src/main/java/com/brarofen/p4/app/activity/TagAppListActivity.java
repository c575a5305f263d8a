/*
 * Opens a list of apps or games for one tag. The tag, subcategory and app type come either from a
 * data URI with the category prefix or from intent extras, and the activity finishes at once when
 * no tag name is found. onCreate picks one of three fragments, hands it the tag and subcategory as
 * arguments, and titles the action bar with the tag. The category fragment is kept so back presses
 * reach it first, and the app type also scopes the menu search.
 */
package com.brarofen.p4.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppSpecialCategoryFragment;
import com.brarofen.p4.app.fragment.CategoryAppListFragment;
import com.brarofen.p4.app.fragment.TagAppListFragment;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class TagAppListActivity extends BaseMenuActivity
{
  private String         tagName;
  private String         subCategoryName;
  /**
   * URI launches keep this APP default; an extras launch overwrites it, with null when that extra
   * is absent.
   */
  private String         appType          = IAppLiteInfo.AppType.APP.name();
  
  private CategoryAppListFragment categoryFragment;
  private AppSpecialCategoryFragment specialCategoryFragment;

  @Override
  public void onBackPressed()
  {
    // Only the category list fragment is asked; if its goBack returns true it has used the press
    // and the activity stays open.
    if (categoryFragment == null || !categoryFragment.goBack())
    {
      super.onBackPressed();
    }
  }

  @SuppressWarnings("deprecation")
  @SuppressLint("DefaultLocale")
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    ActivityUtils.handleIntent(this, getIntent());
    setContentView(R.layout.content_frame);


    Intent intent = getIntent();
    String uriStr = intent.getDataString();
    boolean isLifeService = false;

    // Lower-casing makes the prefix match case-insensitive. A path such as app/Tools/Photo gives
    // tag Tools and subcategory Photo.
    if(uriStr != null && uriStr.toLowerCase().startsWith("wdj://category/app")){
      Uri uri = Uri.parse(uriStr);
      List<String> segs = uri.getPathSegments();
      if (!CollectionUtils.isEmpty(segs)) {
        // the first segment is "app"
        if (segs.size() >= 2) {
        	tagName = segs.get(1);
        }
         if (segs.size() >= 3)
         {
           subCategoryName = segs.get(2);
         }
      }
    } else {
      Bundle bundle = intent.getExtras();
      if (bundle != null)
      {
        tagName = bundle.getString("ixvilin.intent.extra.TAG_NAME");
        subCategoryName = bundle.getString("ixvilin.intent.extra.TAG_SUBCATEGORY_NAME");
        appType = bundle.getString("ixvilin.intent.extra.APP_TYPE");
      }
    }
    
    // Without a tag there is nothing to list, so no fragment is added.
    if (TextUtils.isEmpty(tagName))
    {
      finish();
    } else {
      Fragment fragment;
      // A null or unrecognised type counts as an app, so only an explicit GAME type reaches the
      // tag list fragment.
      boolean isApp = !IAppLiteInfo.AppType.GAME.name().equals(appType);
      // A tag equal to the localized life service title is checked before the app type and always
      // gets the special category fragment.
      isLifeService = getResources().getString(R.string.life_service_title).equals(tagName);
      if (isLifeService) {
        specialCategoryFragment = new AppSpecialCategoryFragment();
        fragment = specialCategoryFragment;
      } else if (isApp) {
        categoryFragment = new CategoryAppListFragment();
        fragment = categoryFragment;
      } else {
      	fragment = new TagAppListFragment();
      }
      
      Bundle args = new Bundle();
      args.putString("argument_tag", tagName);
      args.putString("argument_tag_sub_category", subCategoryName);
      fragment.setArguments(args);
      getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      if (!TextUtils.isEmpty(tagName)) {
        getSupportActionBar().setTitle(tagName);
      }
      // The custom action bar view stays visible only for the game tag list.
      if (isApp || isLifeService) {
        getSupportActionBar().getCustomView().setVisibility(android.view.View.GONE);
      }
    }
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      // The search type comes from the app type resolved in onCreate.
      case R.id.menu_search:
        SearchLauncher.startSearch(this, SearchConst.SearchType.parseFrom(appType));
        return true;
      default:
        return super.onMenuItemSelected(item);
    }
  }
}
