package com.brarofen.p4.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.base.log.Log;
import com.brarofen.p4.account.fragment.AccountTabHostFragment;
import com.brarofen.p4.account.fragment.OnBoardListener;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.utils.LogUtil;

/**
 * The account center: a user's page (header, subscriptions, history, coins) shown by
 * AccountTabHostFragment, for the signed-in user or for another user by uid. Its on-board tab's
 * cards, once loaded, enable the page's subscribe button.
 */
public class AccountCenterActivity extends BaseActivity implements OnBoardListener {

  private static final String TAG = AccountCenterActivity.class.getSimpleName();

  public static final String EXTRA_UID = "uid";
  public static final String EXTRA_NICK = "nick";

  public static void launch(Context context, String uid, String nick,
      LogUtil.UserHomePageEntrance entrance) {
    Log.d(TAG, "user home page " + uid + " opened from " + entrance);
    context.startActivity(buildIntent(context, uid, nick));
  }

  /** From an activity the page is started for a result under the request code. */
  public static void launch(Context context, String uid, String nick,
      LogUtil.UserHomePageEntrance entrance, int requestCode) {
    if (!(context instanceof Activity)) {
      launch(context, uid, nick, entrance);
      return;
    }
    Log.d(TAG, "user home page " + uid + " opened from " + entrance);
    ((Activity) context).startActivityForResult(buildIntent(context, uid, nick), requestCode);
  }

  private static Intent buildIntent(Context context, String uid, String nick) {
    Intent intent = new Intent(context, AccountCenterActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(EXTRA_UID, uid);
    intent.putExtra(EXTRA_NICK, nick);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);
    if (savedInstanceState == null) {
      Bundle args = new Bundle();
      args.putString("uid", getIntent().getStringExtra(EXTRA_UID));
      args.putString("nick", getIntent().getStringExtra(EXTRA_NICK));
      AccountTabHostFragment fragment = new AccountTabHostFragment();
      fragment.setArguments(args);
      getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
  }

  @Override
  public void onContentLoaded() {
    AccountTabHostFragment host =
        (AccountTabHostFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    host.enableSubscribeButton();
    // the tab's page came after the page settled: offer the button over it now
    host.refreshSubscribeButton();
  }
}
