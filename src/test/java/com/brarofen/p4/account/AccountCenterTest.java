package com.brarofen.p4.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.p4.account.activity.AccountCenterActivity;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;
import com.brarofen.p4.account.activity.UserRewindActivity;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.view.AccountActionBarView;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.request.SubscribedPublisherRequest;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account center as the action bar's avatar opens it: signed out it asks to sign in; signed in
 * it shows the user's page from the stand-in server, whose history tab opens the content lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  static List<String> texts(View view) {
    List<String> texts = new ArrayList<String>();
    if (view instanceof TextView && view.isShown()) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  static void signIn() {
    AccountManager2.getInstance().getAccount().login("13800000001", "password01", null, null, null);
    assertTrue(AccountConfig.isLogin());
  }

  private static Intent clickAvatar() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    AccountActionBarView avatar = new AccountActionBarView(host);
    avatar.onClick(avatar);
    return shadowOf(host).getNextStartedActivity();
  }

  @Test
  public void signedOutAvatarOpensTheSignIn() {
    Intent intent = clickAvatar();
    assertEquals(PhoenixAccountActivity.class.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void signingInOnThePageTheAvatarOpensLeadsTheAvatarToTheOwnPage() {
    PhoenixAccountActivity page =
        Robolectric.buildActivity(PhoenixAccountActivity.class, clickAvatar()).setup().get();
    page.findViewById(R.id.account_tel_register_to_login).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((TextView) page.findViewById(R.id.account_login_username)).setText("13800000001");
    ((TextView) page.findViewById(R.id.account_login_password)).setText("password01");
    page.findViewById(R.id.account_login_button).performClick();
    waitFor(page::isFinishing);
    assertEquals("Xiao Ming", AccountConfig.getWDJNickName());
    assertEquals(AccountCenterActivity.class.getName(), clickAvatar().getComponent().getClassName());
    // the store's screens hear of it
    assertTrue(shadowOf(page.getApplication()).getBroadcastIntents().stream().anyMatch(
        sent -> "pheonix.intent.action.LOGIN_SUCCESS".equals(sent.getAction())
            && sent.getSerializableExtra("pheonix.intent.action.ACCOUNT_LOGIN_TYPE")
                == IAccountListener.LoginType.LOGIN));
  }

  @Test
  public void signedInAvatarOpensTheOwnPageWithCoins() {
    signIn();
    Intent intent = clickAvatar();
    assertEquals(AccountCenterActivity.class.getName(), intent.getComponent().getClassName());
    final AccountCenterActivity center =
        Robolectric.buildActivity(AccountCenterActivity.class, intent).setup().get();
    final View root = center.getWindow().getDecorView();
    waitFor(() -> texts(root).contains("Xiao Ming") && texts(root).contains("Coins"));
    assertEquals(View.VISIBLE, center.findViewById(R.id.menu_more_options).getVisibility());

    ((android.support.v4.view.ViewPager) center.findViewById(R.id.common_view_pager))
        .setCurrentItem(2);
    waitFor(() -> "120".equals(((TextView) root.findViewById(R.id.account_wdj_coin))
        .getText().toString()));
  }

  @Test
  public void aUserWithoutSubscriptionsGetsTheOnBoardTab() {
    AccountManager2.getInstance().getAccount()
        .login("lihua@mail.example", "password02", null, null, null);
    AccountCenterActivity center =
        Robolectric.buildActivity(AccountCenterActivity.class, clickAvatar()).setup().get();
    final View root = center.getWindow().getDecorView();
    waitFor(() -> texts(root).contains("Publishers you may like"));

    // the cards offer the subscribe button, which subscribes to the ones picked by default
    waitFor(() -> center.findViewById(R.id.subscribe_button).isShown());
    center.findViewById(R.id.subscribe_button).performClick();
    waitFor(() -> subscribedOnServer("10002").equals("[42]"));
    // the tab shows its news instead of offering it, and the account is a subscriber now
    waitFor(() -> texts(root).contains("Games of the week") && !texts(root).contains("Game news /")
        && AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER));
  }

  private static String subscribedOnServer(String uid) {
    try {
      List<String> ids = new ArrayList<String>();
      for (SubscribePublisher publisher :
          new SubscribedPublisherRequest(uid, 0).loadPage(0, 20).items) {
        ids.add(publisher.getId());
      }
      return ids.toString();
    } catch (java.util.concurrent.ExecutionException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void anotherUsersPageHasNoCoinsNorMenu() {
    signIn();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountCenterActivity.class)
        .putExtra("uid", "10002");
    AccountCenterActivity center =
        Robolectric.buildActivity(AccountCenterActivity.class, intent).setup().get();
    final View root = center.getWindow().getDecorView();
    waitFor(() -> texts(root).contains("Li Hua"));
    assertFalse(texts(root).contains("Coins"));
    assertEquals(View.GONE, center.findViewById(R.id.menu_more_options).getVisibility());
  }

  @Test
  public void historyTabOpensTheInstalledAppsAndItsNotInstalledPart() {
    signIn();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountCenterActivity.class);
    AccountCenterActivity center =
        Robolectric.buildActivity(AccountCenterActivity.class, intent).setup().get();
    ((android.support.v4.view.ViewPager) center.findViewById(R.id.common_view_pager))
        .setCurrentItem(1);
    waitFor(() -> texts(center.getWindow().getDecorView()).contains("Installed apps"));
    ListView history = null;
    for (View view : center.getWindow().getDecorView().getTouchables()) {
      if (view.getParent() instanceof ListView) {
        history = (ListView) view.getParent();
      }
    }
    history.performItemClick(history.getChildAt(0), 0, 0);
    Intent listIntent = shadowOf(center).getNextStartedActivity();
    assertEquals(UserContentType.HISTORY_APPS, listIntent.getSerializableExtra("argViewType"));

    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.notes";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    UserRewindActivity list =
        Robolectric.buildActivity(UserRewindActivity.class, listIntent).setup().get();
    final View root = list.getWindow().getDecorView();
    waitFor(() -> texts(root).contains("Notes") && texts(root).contains("Weather"));

    list.showContentType(UserContentType.NOT_INSTALLED_APPS);
    waitFor(() -> texts(root).contains("Weather") && !texts(root).contains("Notes"));
  }
}
