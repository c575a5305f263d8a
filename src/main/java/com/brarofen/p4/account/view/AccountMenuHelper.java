package com.brarofen.p4.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.account.activity.AccountProfileActivity;
import com.brarofen.p4.account.fragment.AccountSummaryFragment;
import com.brarofen.p4.account.view.model.AccountCenterHeaderModel;

/**
 * The account center's menu (menu_account_center): the profile settings, and sharing the page: its
 * summary (AccountSummaryFragment) opens with the page's header model.
 */
public final class AccountMenuHelper {

  private AccountMenuHelper() {}

  /** True when the item was one of the account menu's. */
  public static boolean handleMenuItem(AccountCenterHeaderModel model, MenuItem item) {
    Context context = PhoenixApplication.getAppContext();
    Intent intent;
    if (item.getItemId() == R.id.menu_account_settings) {
      intent = new Intent(context, AccountProfileActivity.class);
      if (model != null && model.userCenterModel != null) {
        intent.putExtra("ARG_PRIVACY_STATUS", model.userCenterModel.privacyStatus);
      }
    } else if (item.getItemId() == R.id.menu_account_share) {
      // Nothing to share until the user-center answer has come.
      if (model == null || model.userCenterModel == null) {
        return true;
      }
      Bundle args = new Bundle();
      args.putSerializable("argument_profile_info", model);
      FragmentContainerActivity.start(context, String.valueOf(item.getTitle()),
          AccountSummaryFragment.class, args);
      return true;
    } else {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }
}
