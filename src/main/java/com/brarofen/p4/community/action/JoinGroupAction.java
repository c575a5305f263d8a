package com.brarofen.p4.community.action;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.p4.community.eventbus.CommunityEventBus;
import com.brarofen.p4.community.eventbus.event.JoinGroupEvent;
import com.brarofen.p4.community.eventbus.event.LoginEvent;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.community.http.request.GroupActionRequest;
import com.brarofen.utils.TaskExecutor;

import java.util.concurrent.ExecutionException;

/**
 * Joins a group as the signed-in user and tells the community's screens through a JoinGroupEvent;
 * a user who is not signed in is asked to sign in first, on the store's sign-in page, whose result
 * goes to the community's screens as a LoginEvent.
 */
public class JoinGroupAction implements Action {

  private final String groupId;
  private final Activity activity;
  private final IAccountListener loginListener = new LoginListener();

  public JoinGroupAction(String groupId, Activity activity) {
    this.groupId = groupId;
    this.activity = activity;
  }

  @Override
  public void execute() {
    if (!AccountConfig.isLogin()) {
      Toast.makeText(activity, R.string.tips_need_login, Toast.LENGTH_SHORT).show();
      AccountManager2.getInstance().getAccountManager().addAccountListener(loginListener);
      AccountUtil.openAccountPage(activity, new AccountParams("community"));
      return;
    }
    TaskExecutor.execute(new JoinTask());
  }

  private final class JoinTask extends AsyncTask<Void, Void, String> {

    /** Null when the group took the user in, else why not. */
    @Override
    protected String doInBackground(Void... params) {
      try {
        CommunityGroupModel group = PhoenixApplication.getDataCache().execute(
            new GroupActionRequest(GroupActionRequest.JOIN, groupId));
        return group != null && group.getCurUserRole() != null ? null : "";
      } catch (ExecutionException e) {
        return String.valueOf(e.getMessage());
      }
    }

    @Override
    protected void onPostExecute(String failure) {
      if (failure != null && activity != null) {
        Toast.makeText(activity, R.string.community_join_group_failed, Toast.LENGTH_SHORT).show();
      }
      CommunityEventBus.getInstance().post(new JoinGroupEvent(failure == null, failure));
    }
  }

  /** Hands the account library's answers to the sign-in on, until the user is signed in. */
  private static final class LoginListener implements IAccountListener {

    @Override
    public void onLoginSuccess(AccountBean accountBean, LoginType loginType) {
      AccountManager2.getInstance().getAccountManager().removeListener(this);
      CommunityEventBus.getInstance().post(new LoginEvent(true, null));
    }

    @Override
    public void onRegisterSuccess(AccountBean accountBean) {
      onLoginSuccess(accountBean, LoginType.REGISTER);
    }

    @Override
    public void onFailure(WandouResponse response) {
      CommunityEventBus.getInstance().post(new LoginEvent(false, response.getMsg()));
    }

    @Override
    public void onLogoutSuccess(boolean isAuto) {
    }
  }
}
