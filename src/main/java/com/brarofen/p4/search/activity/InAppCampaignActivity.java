/*
 * Hosts an InAppCampaignFragment that fills the screen. start builds an intent holding the title,
 * the app card model, the campaign flag and, when given, the search item and refPage. onCreate
 * hands all extras to the fragment as its arguments. Back presses go to the fragment first.
 */
package com.brarofen.p4.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.search.fragment.InAppCampaignFragment;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchItem;
import com.brarofen.utils.ActivityUtils;

public class InAppCampaignActivity extends BaseNirvanaMenuActivity
{
  private InAppCampaignFragment fragment;

  public static void start(Context activity, String title,
                           AppCardModelImpl appCardModel, SearchItem item, String refPage,
                           boolean isCampaginSum)
  {
    Intent intent = ActivityUtils.createIntent(activity, title, null);
    intent.setClass(activity, InAppCampaignActivity.class);
    intent.putExtra("key_app_card_model", appCardModel);
    // Only a SearchAppInfo item is added; other SearchItem kinds and null are left out.
    if (item instanceof BaseSearchResultItem.SearchAppInfo)
    {
      intent.putExtra("key_in_app_search_model", (BaseSearchResultItem.SearchAppInfo)item);
    }
    if (refPage != null)
    {
      // refPage is stored under key_title; a null refPage adds nothing.
      intent.putExtra("key_title", refPage);
    }
    intent.putExtra("key_is_campaign", isCampaginSum);
    activity.startActivity(intent);
  }

  public static void start(Context activity, String title,
                           AppCardModelImpl appCardModel, boolean isCampaginSum)
  {
    // Calls the full start with no search item and no refPage.
    start(activity, title, appCardModel, null, null, isCampaginSum);
  }

  @Override
  public void onBackPressed()
  {
    // The screen closes only when there is no fragment or the fragment shows no upgrade or install
    // prompt. If showUpgradeOrInstallPrompt returns true, the press is consumed.
    if (fragment == null || !fragment.showUpgradeOrInstallPrompt())
    {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    fragment = new InAppCampaignFragment();
    // Passes the intent's extras through unchanged, so the fragment reads the key_ extras that
    // start set.
    fragment.setArguments(getIntent().getExtras());
    getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, fragment).commit();
  }
}
