/*
 * Shows the traffic wash home page fragment and reacts to how the page was opened. Both onCreate
 * and onNewIntent pass the intent to handleWashEntry, which reads an entry type extra. A user
 * entry triggers a forced scan only while the settings controller's scanned flag is unset, and any
 * other entry refreshes the fragment. Each resume clears two notifications, marks the wash state
 * active and refreshes traffic collection.
 */
package com.brarofen.xibaibai.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.xibaibai.WashStateManager;
import com.brarofen.xibaibai.controller.AppWashController;
import com.brarofen.xibaibai.controller.TrafficCollectController;
import com.brarofen.xibaibai.controller.TrafficSettingsController;
import com.brarofen.xibaibai.fragment.XibaibaiHomePageFragment;

import java.io.Serializable;

/**
 * 显示省流量魔镜主页
 */
public class XibaibaiHomePageActivity extends BaseActivity {

  private static final String TAG = XibaibaiHomePageActivity.class.getSimpleName();
  private XibaibaiHomePageFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setTitle(getString(R.string.tool_title_xibaibai));
    fragment = new XibaibaiHomePageFragment();
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    // The fragment field is assigned first because handleWashEntry calls into it.
    handleWashEntry(getIntent());
  }

  @Override
  protected void onResume() {
    super.onResume();
    
    // Clears two notifications by their ids each time the page is shown.
    NotificationController.getInstance().cancelNotification(10207);
    NotificationController.getInstance().cancelNotification(10208);
    WashStateManager.getInstance().setActive(true);

    TrafficCollectController.getInstance().refresh();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are forwarded to the account authorizer only when one is set.
    if (AccountManager2.getInstance().getAuthorizer() != null)
        AccountManager2.getInstance().getAuthorizer().authorizeCallBack(requestCode, resultCode, data);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A new intent for the running activity is handled like the first one and reuses the existing
    // fragment.
    handleWashEntry(intent);
    super.onNewIntent(intent);
  }

  private void handleWashEntry(Intent intent) {
    Serializable o = intent != null ? intent.getSerializableExtra("ixvilin.intent.extra.WASH_ENTRY_TYPE") : null;
    AppWashController.WashEntryType entryType = o instanceof AppWashController.WashEntryType ? (AppWashController.WashEntryType) o : null;
    // A missing extra or a value of another type falls back to OTHER, which only refreshes the
    // fragment.
    entryType = entryType == null ? AppWashController.WashEntryType.OTHER : entryType;
    if (entryType.equals(AppWashController.WashEntryType.USER)) {
      if (!TrafficSettingsController.getInstance().isScanned()) {
        // The force flag is on only around this PREPARE_SCAN change. Setting scanned afterwards
        // stops later user entries from repeating the scan.
        fragment.setForceScan(true);
        fragment.setWashState(XibaibaiHomePageFragment.WashState.PREPARE_SCAN);
        fragment.setForceScan(false);
        TrafficSettingsController.getInstance().setScanned(true);
      }
    } else {
      fragment.refresh();
    }
  }
  
  
}
