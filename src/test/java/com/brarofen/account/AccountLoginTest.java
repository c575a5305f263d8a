package com.brarofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.account.activities.AccountActivity;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account screen as a host opens it (AccountHelper.init, then showAccountActivity), logging
 * in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginTest {

  private Application app;

  @Before
  public void setUp() {
    StandInServer.start();
    app = RuntimeEnvironment.getApplication();
    AccountHelper.init(app, AccountParams.Type.PHOENIX);
  }

  @After
  public void tearDown() {
    StandInServer.stop();
  }

  private AccountActivity open(AccountParams.Page page) {
    WDJAccountManager manager = new WDJAccountManager("test", "", null, null);
    AccountParams params = new AccountParams("test");
    params.setPage(page);
    AccountHelper.showAccountActivity(app, manager, params, AccountActivity.class);
    Intent intent = shadowOf(app).getNextStartedActivity();
    AccountActivity activity =
        Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static void submit(AccountActivity activity, String username, String password) {
    ((TextView) activity.findViewById(R.id.account_login_username)).setText(username);
    ((TextView) activity.findViewById(R.id.account_login_password)).setText(password);
    activity.findViewById(R.id.account_login_button).performClick();
  }

  /** Runs the main looper until the answer of the background request has been handled. */
  private static void awaitAnswer(AccountActivity activity) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof
          com.brarofen.account.widget.AccountBaseAlertDialog) {
        return;
      }
      Thread.sleep(25);
    }
  }

  @Test
  public void logsInAndStoresTheAccount() throws Exception {
    AccountActivity activity = open(AccountParams.Page.LOG_IN);
    submit(activity, "13800000001", "password01");
    awaitAnswer(activity);

    assertTrue(activity.isFinishing());
    assertFalse(AccountConfig.getWDJAuth().isEmpty());
    assertEquals("Xiao Ming", AccountConfig.getWDJNickName());
    assertEquals("13800000001", AccountConfig.getWDJTelephone());
  }

  @Test
  public void wrongPasswordShowsTheServersAnswer() throws Exception {
    AccountActivity activity = open(AccountParams.Page.LOG_IN);
    submit(activity, "13800000001", "not-the-password");
    awaitAnswer(activity);

    assertFalse(activity.isFinishing());
    assertTrue(AccountConfig.getWDJAuth().isEmpty());
    TextView message = (TextView) ShadowDialog.getLatestDialog()
        .findViewById(R.id.base_alert_dialog_message);
    assertNotNull(message);
    assertEquals("Wrong password", message.getText().toString());
  }

  @Test
  public void registersANewTelephoneNumber() throws Exception {
    AccountActivity activity = open(AccountParams.Page.TEL_REGISTER);
    ((TextView) activity.findViewById(R.id.account_tel_register_username)).setText("13900000002");
    activity.findViewById(R.id.account_tel_register_button).performClick();
    awaitAnswer(activity);

    assertTrue(activity.isFinishing());
    assertFalse(AccountConfig.getWDJAuth().isEmpty());
    assertEquals("139****0002", AccountConfig.getWDJNickName());
  }
}
