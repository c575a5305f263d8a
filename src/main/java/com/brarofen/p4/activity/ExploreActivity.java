package com.brarofen.p4.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.fragment.AppTabHostFragment;
import com.brarofen.p4.fragment.HomePageFragment;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;
import com.brarofen.p4.tools.fragment.ToolsListFragment;

/**
 * The store's home: the home feed, or the vertical of the intent that no activity of its own
 * hosts (the apps' tabs, the tools). The verticals with a home activity go there instead
 * (SearchLauncher.buildVerticalIntent). The start runs the daily self-upgrade check; its
 * notification comes back here and shows the upgrade dialog.
 */
public class ExploreActivity extends BaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // With no vertical extra, or any vertical other than APP or TOOLS, the home feed is shown.
    VerticalItem item =
        (VerticalItem) getIntent().getSerializableExtra(SearchLauncher.EXTRA_VERTICAL_ITEM);
    Fragment fragment = new HomePageFragment();
    if (item == VerticalItem.APP)
    {
      AppTabHostFragment tabHost = new AppTabHostFragment();
      tabHost.setSelectedTab(getIntent().getStringExtra(SearchLauncher.EXTRA_TAB_ID), -1);
      fragment = tabHost;
    }
    else if (item == VerticalItem.TOOLS)
    {
      fragment = new ToolsListFragment();
    }
    // Reached only for APP or TOOLS, so item is non-null here.
    if (!(fragment instanceof HomePageFragment))
    {
      setTitle(item.getTitleRes());
    }
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();

    // Runs on every creation. The upgrade dialog appears only when the self-upgrade notification
    // relaunches this screen with its action.
    CheckSelfUpgradeManager.checkSelfUpgradeIfNeeded();
    if ("ixvilin.intent.action.ACTION_SELF_UPDATE_AVAILABLE".equals(getIntent().getAction()))
    {
      CheckSelfUpgradeManager.checkSelfUpgradeWithDialog(this);
    }
  }
}
