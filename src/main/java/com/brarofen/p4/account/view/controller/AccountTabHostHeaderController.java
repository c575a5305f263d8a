/*
 * A controller that fills an AccountTabHostHeaderView from an AccountCenterHeaderModel. When the
 * shown member is the logged-in user, it shows the menu button and makes the avatar and nickname
 * open the profile activity. On its first bind it registers a receiver for MODIFY_SUCCESS that
 * refreshes the header from AccountConfig. bindView must run before unbind, because unbind uses
 * the context captured there to unregister.
 */
package com.brarofen.p4.account.view.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.mvc.Unbindable;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.activity.AccountProfileActivity;
import com.brarofen.p4.account.view.AccountTabHostHeaderView;
import com.brarofen.p4.account.view.model.AccountCenterHeaderModel;
import com.brarofen.p4.view.CircleAsyncImageView;

public final class AccountTabHostHeaderController implements BaseController, Unbindable {
  private HeaderClickListener profileClickListener;
  /**
   * Captured in bindView and used by unbind to unregister the receiver.
   */
  private Context context;

  private class AccountModifyReceiver extends BroadcastReceiver {
    private AccountTabHostHeaderView headerView;

    public AccountModifyReceiver(AccountTabHostHeaderView headerView) {
      this.headerView = headerView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        if (headerView != null) {
          // Only the modify-success action refreshes anything: nickname and avatar are set from
          // AccountConfig, then updateProfile rebinds the header.
          if ("account.intent.action.MODIFY_SUCCESS".equals(intent.getAction())) {
            headerView.nickView.setText(AccountConfig.getWDJNickName());
            headerView.avatarView.loadImage(AccountConfig.getWDJAvatar(), R.drawable.aa_avatar_default_circle);
            headerView.updateProfile();
          }
        }
      }
    }
  }

  private IntentFilter modifyFilter = new IntentFilter("account.intent.action.MODIFY_SUCCESS");
  private BroadcastReceiver modifyReceiver;
  /**
   * Fallback uid; bindView replaces it with the model member's uid when the model has one.
   */
  private String uid;

  public AccountTabHostHeaderController(String uid) {
    this.uid = uid;
  }

  public final void bindView(final AccountTabHostHeaderView headerView, final AccountCenterHeaderModel model) {
    String uid = this.uid;
    // With a complete model, the avatar and nickname come from the member. For example, a
    // constructor uid "42" and a member uid 7 give "7" for the ownership check below.
    if (model != null
            && model.accountBasicProfile != null
            && model.accountBasicProfile.getMember() != null) {
      headerView.avatarView.loadImage(model.accountBasicProfile.getMember().getAvatar(), R.drawable.aa_avatar_default_circle);
      headerView.nickView.setText(model.accountBasicProfile.getMember().getNick());
      uid = Long.toString(model.accountBasicProfile.getMember().getUid());
    }
    // Only the logged-in user's own header gets the visible menu and the clickable avatar and
    // nickname; otherwise the menu's visibility is left as the layout set it.
    if (!TextUtils.isEmpty(uid) && uid.equals(AccountConfig.getWDJUid())) {
      profileClickListener = new HeaderClickListener(model);
      headerView.getMenuButton().setVisibility(View.VISIBLE);
      headerView.avatarView.setOnClickListener(profileClickListener);
      headerView.nickView.setOnClickListener(profileClickListener);
    }

    // The back and menu listeners are attached on every bind, whoever's profile is shown.
    headerView.getBackButton().setOnClickListener(new BackButtonClickListener(this));

    headerView.getMenuButton().setOnClickListener(new MenuButtonClickListener(this, headerView, model));

    context = headerView.getContext();
    // The receiver is registered once per controller; later binds keep the receiver tied to the
    // first header view until unbind.
    if (modifyReceiver == null) {
      modifyReceiver = new AccountModifyReceiver(headerView);
      context.registerReceiver(modifyReceiver, modifyFilter);
    }

    // Only the logger is obtained; the view log elements and actions are not reported.
    PhoenixApplication.getLogger();
    headerView.getBackButton();
    ViewLogPackage.Element backElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action backAction = ViewLogPackage.Action.CLOSE;
    PhoenixApplication.getLogger();
    CircleAsyncImageView avatarView = headerView.avatarView;
    ViewLogPackage.Element avatarElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action avatarAction = ViewLogPackage.Action.OPEN;
    PhoenixApplication.getLogger();
    TextView nickView = headerView.nickView;
    ViewLogPackage.Element nickElement = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action nickAction = ViewLogPackage.Action.OPEN;
  }

  @Override
  public final void bind(BaseView view, BaseModel model) {
    bindView((AccountTabHostHeaderView) view, (AccountCenterHeaderModel) model);
  }

  @Override
  public final void unbind() {
    // The null check makes repeated unbind calls harmless, and clearing the field lets a later
    // bind register again.
    if (modifyReceiver != null) {
      context.unregisterReceiver(modifyReceiver);
      modifyReceiver = null;
    }
  }

  private final class HeaderClickListener implements View.OnClickListener {
    private AccountCenterHeaderModel model;
    public HeaderClickListener(AccountCenterHeaderModel model) {
      this.model = model;
    }
    @Override public final void onClick(View view) {
      PhoenixApplication.getLogger();
      Context context = view.getContext();
      if (context != null) {
        Intent intent = new Intent(context, AccountProfileActivity.class);
        // The privacy status extra is added only when the model carries a user center model; the
        // profile activity is started either way.
        if (model != null && model.userCenterModel != null) {
          intent.putExtra("ARG_PRIVACY_STATUS", model.userCenterModel.privacyStatus);
        }
        context.startActivity(intent);
      }
    }
  }

  /** Leaves the account center as the back key does. */
  private static final class BackButtonClickListener implements View.OnClickListener {
    BackButtonClickListener(AccountTabHostHeaderController controller) {
    }

    @Override public final void onClick(View view) {
      PhoenixApplication.getLogger();
      // Only an Activity context can handle back, so a click from any other context does nothing.
      if (view.getContext() instanceof Activity) {
        ((Activity) view.getContext()).onBackPressed();
      }
    }
  }

  /** Opens the page's options menu (menu_account_center), which acts on the bound model. */
  private static final class MenuButtonClickListener implements View.OnClickListener {
    private final AccountTabHostHeaderView headerView;

    MenuButtonClickListener(AccountTabHostHeaderController controller,
        AccountTabHostHeaderView headerView, AccountCenterHeaderModel model) {
      this.headerView = headerView;
    }

    @Override public final void onClick(View view) {
      // The check uses the header's context rather than the clicked view's; a non-Activity context
      // ignores the click.
      if (headerView.getContext() instanceof Activity) {
        ((Activity) headerView.getContext()).openOptionsMenu();
      }
    }
  }
}
