/*
 * Base for menu-driven fragments: subclasses supply the menu resource, the view setup and the list
 * view. This class handles the options menu and ties the list to an enclosing ScrollDownLayout.
 * Menu items open the cleaner scan, launch or install a companion app, load plugin functions for
 * the QR and sync items, or open the connection, feedback and settings screens; the sync items
 * first require a login. When the fragment becomes visible its list is handed to the nearest
 * ScrollDownLayout ancestor, and when it is hidden that layout's position is reset.
 */
package com.brarofen.p4.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.app.action.AppCardClickAction;
import com.brarofen.p4.clean.activity.XibaibaiScanDetailActivity;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.connection.ui.ConnectionActivity;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.feedback.FeedbackActivity;
import com.brarofen.p4.settings.SettingActivityHelper;
import com.brarofen.p4.view.ScrollDownLayout;

public abstract class MyThingMenuFragment extends AsyncLoadFragment {

  protected abstract int getMenuResId();

  protected abstract void setupView(View contentView);

  protected abstract ListView getListView();

  /**
   * Read once per instance; the value off, in any letter case, hides the clean menu item.
   */
  private String cleanSwitch = Config.getValue("xibaibai_clean_switcher");

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(getMenuResId(), menu);

    if ("off".equalsIgnoreCase(cleanSwitch)) {
      MenuItem cleanMenuItem = menu.findItem(R.id.clean_menu);
      if (cleanMenuItem != null) {
        cleanMenuItem.setVisible(false);
      }
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  protected final void onInflated(View contentView, Bundle savedInstanceState) {
    setupView(contentView);
    // The scroll handler is attached at inflation only if the fragment is already visible;
    // otherwise setUserVisibleHint attaches it later.
    if (getUserVisibleHint()) {
      attachScrollHandler();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int itemId = item.getItemId();

    if (itemId == R.id.clean_menu) {
      Intent cleanIntent = new Intent(getActivity(), XibaibaiScanDetailActivity.class);
      cleanIntent.setAction("xibaibai_scan_action");
      cleanIntent.putExtra("xibaibai_source", CleanLogUtil.ScanSource.HOME);
      startActivity(cleanIntent);

    } else if (itemId == R.id.snap_lock_menu) {

      // Launches the app when it is installed; otherwise runs the app card click action for that
      // package.
      String packageName = "com.brarofen.roshan";
      if (AppManager.getInstance().isInstalled(packageName)) {
        AppManager.getInstance().launch(packageName);
      } else {
        AppCardClickAction clickAction = new AppCardClickAction(getActivity(), packageName);
        clickAction.execute();
      }

    } else if (itemId == R.id.qr_menu) {
      // In no-flow mode the QR item only shows a toast instead of loading the plugin.
      if (FlowController.getInstance().isNoFlowModeEnabled()) {
        Toast.makeText(PhoenixApplication.getAppContext(), R.string.no_flow_mode_enabled, Toast.LENGTH_SHORT).show();
      } else {
        PhoenixApplication.getPluginHelper().loadFunction(getActivity(), new GameCardTask(this));
      }

    } else if (itemId == R.id.sync_photo_menu) {

      // An empty auth token counts as logged out, so the login screen opens with source sync_photo
      // instead of loading the plugin.
      if (TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
        showLoginActivity(getActivity(), "sync_photo");
      } else {
        PhoenixApplication.getPluginHelper().loadFunction(getActivity(), new PhotoSyncTask(this));
      }

    } else if (itemId == R.id.sync_backup_menu) {

      if (TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
        showLoginActivity(getActivity(), "sync");
      } else {
        PhoenixApplication.getPluginHelper().loadFunction(getActivity(), new VideoCardTask(this));
      }

    } else if (itemId == R.id.connect_pc_menu) {
      startActivity(new Intent(getActivity(), ConnectionActivity.class));
    } else if (itemId == R.id.feedback_menu) {
      startActivity(new Intent(getActivity(), FeedbackActivity.class));
    } else if (itemId == R.id.menu_setting) {
      SettingActivityHelper.startSettingActivity(getActivity(),
              SettingActivityHelper.SettingActivityLabel.MAIN, 0, null, null);
    }

    // Every branch falls through to the superclass, so handled items return its result rather than
    // true.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Opens the account screen on phone registration with QQ, Sina and Renren options, tagged with
   * the given source.
   */
  private static void showLoginActivity(Context context, String source) {
    AccountParams param = new AccountParams(source);
    param.setPage(AccountParams.Page.TEL_REGISTER);
    param.setShowQQ(true);
    param.setShowSina(true);
    param.setShowRenren(true);

    AccountHelper.showAccountActivity(context, AccountManager2.getInstance().getAccountManager(),
        param, PhoenixAccountActivity.class);
  }

  private void attachScrollHandler() {
    // Walks up the ViewParent chain from the fragment's root view to the first ScrollDownLayout
    // and gives it the list only if getListView is not null. Before the view exists, getView is
    // null and nothing happens.
    ViewParent view = (ViewParent) getView();
    while (view != null) {
      if (view instanceof ScrollDownLayout && getListView() != null) {
        ((ScrollDownLayout) view).setTargetListView(getListView());
        break;
      }
      view = view.getParent();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Hiding resets the nearest ScrollDownLayout ancestor's position with true; showing hands the
    // list view to it again.
    if (!isVisibleToUser) {
      ViewParent view = (ViewParent) getView();
      while (view != null) {
        if (view instanceof ScrollDownLayout) {
          ((ScrollDownLayout) view).resetPosition(true);
          break;
        }
        view = view.getParent();
      }
    } else {
      attachScrollHandler();
    }

  }
}
