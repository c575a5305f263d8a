/*
 * Hosts the My Things tab host and chooses which tab it shows from saved state or from the
 * launching intent. onCreate and onNewIntent resolve a tab id, create the tab fragment only once
 * and afterwards only switch tabs, passing along any upgrade_app_info extra; IntentExtrasHelper
 * calls bracket the handling of each intent. A launch from the self-upgrade notification instead
 * starts the pending self-upgrade download and finishes without showing anything. The selected tab
 * is saved with the instance state so that a recreated activity restores it.
 */
package com.brarofen.p4.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.app.upgrade.AppUpgradeChecker;
import com.brarofen.p4.download.DownloadTask;
import com.brarofen.p4.fragment.MyThingsTabHostFragment;
import com.brarofen.p4.handler.ActivityResultHandler;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;
import com.brarofen.utils.IntentExtrasHelper;

import java.util.List;

public class MyThingsActivity extends BaseActivity
{

  private MyThingsTabHostFragment tabHostFragment;

  private static String resolveTabId(Intent intent, Bundle savedInstanceState)
  {
    String tabId = null;
    if (savedInstanceState != null)
    {
      tabId = savedInstanceState.getString("current_mythings_item");
      if (!TextUtils.isEmpty(tabId))
      {
        return tabId;
      }
    }
    else if (intent != null)
    {
      String action = intent.getAction();
      String uri = intent.getDataString();
      if ("ixvilin.intent.action.MY_THINGS_NAVIGATE".equals(action))
      {
        Uri data = intent.getData();
        if (data != null)
        {
          String segment = data.getLastPathSegment();
          if (segment != null)
          {
            try
            {
              // valueOf matches the constant name exactly, so a segment in other letter case
              // throws and falls back to the default tab.
              tabId = MyThingItem.valueOf(segment).getTabId();
              return tabId;
            }
            catch (IllegalArgumentException e)
            {
              // unknown item name: use the default tab
            }
          }
        }
      }
      else if ("ixvilin.intent.action.FROM_MANAGE_SHORTCUT".equals(action))
      {
        tabId = MyThingItem.APP.getTabId();
        return tabId;
      }
      else if (uri != null
          && uri.toLowerCase().startsWith("wdj://manage"))
      {
        Uri parse = Uri.parse(uri.toLowerCase());
        List<String> pathSegments = parse.getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0)
        {
          // This segment becomes the tab id as it is, without being checked against MyThingItem.
          tabId = pathSegments.get(0);
          return tabId;
        }
      }
    }
    tabId = MyThingItem.DOWNLOAD.getTabId();
    return tabId;
  }

  private void showTab(String tabId, Intent intent)
  {
    // An empty tab id leaves the screen unchanged.
    if (!TextUtils.isEmpty(tabId))
    {
      // The first call creates the fragment and sets its starting tab before the commit. Later
      // calls, such as those from onNewIntent, reuse it and only switch tabs using the new
      // intent's extras.
      if (tabHostFragment == null)
      {
        tabHostFragment = new MyThingsTabHostFragment();
        if (intent != null)
        {
          Bundle args = new Bundle();
          args.putSerializable("upgrade_app_info", intent.getSerializableExtra("upgrade_app_info"));
          tabHostFragment.setArguments(args);
        }

        tabHostFragment.setTabTag(tabId);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tabHostFragment).commit();
      }
      else if (intent != null)
      {
        // Replaces the upgrade_app_info argument set at creation with the new intent's value
        // before switching tabs.
        tabHostFragment.getArguments().putSerializable("upgrade_app_info", intent.getSerializableExtra("upgrade_app_info"));
        tabHostFragment.selectTabByTag(tabId, intent.getExtras());
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Results for request code 1000 go to ActivityResultHandler before the normal dispatch
    // continues.
    if (requestCode == 1000)
    {
      new ActivityResultHandler().handleResult(this, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String launchFrom = intent.getStringExtra("launch_from");
    // The self-upgrade notification only starts the download, and only when the last check found
    // an update; it then closes this screen at once.
    if ("notification_self_upgrade".equals(launchFrom))
    {
      SelfUpdateResult selfUpdateResult = CheckSelfUpgradeManager.getLastSelfUpgradeResult();
      if (selfUpdateResult != null && selfUpdateResult.hasUpdate())
      {
        DownloadTask.downloadSelfUpgrade(selfUpdateResult);
      }
      finish();
    }
    else
    {
      IntentExtrasHelper.onIntentReceived(intent);
      showTab(resolveTabId(intent, savedInstanceState), intent);
      AppUpgradeChecker.checkUpgrade(false, false);
      IntentExtrasHelper.onIntentHandled(intent);
    }
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    IntentExtrasHelper.onIntentReceived(intent);
    showTab(resolveTabId(intent, null), intent);
    IntentExtrasHelper.onIntentHandled(intent);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Clears the notification with id 10211 each time this screen comes to the front.
    NotificationController.getInstance().cancel(10211);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    if (outState != null && this.tabHostFragment != null)
    {
      // Maps the current tab index to a MyThingItem by declaration order, so the tabs must be laid
      // out in that order. resolveTabId reads this key first when the activity is recreated.
      outState.putString("current_mythings_item",
          MyThingItem.values()[this.tabHostFragment.getCurrentTabIndex()].getTabId());
    }

    super.onSaveInstanceState(outState);
  }
}
