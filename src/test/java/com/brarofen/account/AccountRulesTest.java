package com.brarofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the account screens rest on: the local checks of a form, and what the library does
 * with the service's error answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRulesTest {

  @Before
  public void setUp() {
    StandInServer.start();
    Application app = RuntimeEnvironment.getApplication();
    AccountHelper.init(app, AccountParams.Type.PHOENIX);
  }

  @Test
  public void formChecksReportTheFirstBrokenRule() {
    assertEquals(AccountErrorType.USERNAME_EMPTY,
        AccountUtils.checkAccountUsernameAndPassword("", ""));
    assertEquals(AccountErrorType.USERNAME_INVALID,
        AccountUtils.checkAccountUsernameAndPassword("12345", ""));
    assertEquals(AccountErrorType.PASSWORD_EMPTY,
        AccountUtils.checkAccountUsernameAndPassword("+8613800000001", ""));
    assertEquals(AccountErrorType.PASSWORD_TOO_SHORT,
        AccountUtils.checkAccountUsernameAndPassword("a.b@mail.example", "short"));
    assertEquals(AccountErrorType.PASSWORD_INVALID,
        AccountUtils.checkAccountUsernameAndPassword("a.b@mail.example", "12345678"));
    assertEquals(AccountErrorType.OK,
        AccountUtils.checkAccountUsernameAndPassword("13800000001", "password01"));
  }

  @Test
  public void loginStoresTheMemberAndWrongPasswordStoresNothing() {
    WDJAccountManager manager = new WDJAccountManager("test", "", null, null);

    assertEquals(1000005, manager.login("13800000001", "wrong-pass", "", "", "test").getError());
    assertFalse(AccountConfig.isLogin());

    assertEquals(0, manager.login("xiaoming", "password01", "", "", "test").getError());
    assertTrue(AccountConfig.isLogin());
    assertEquals("10001", AccountConfig.getWDJUid());
    assertTrue(AccountConfig.userIsKindOfRole(com.brarofen.account.dto.Role.ROLE_SUBSCRIBER));
  }

  @Test
  public void aDeniedProfileSignsTheStaleAccountOut() throws Exception {
    AccountConfig.replaceWDJAuth("xiaoming", "stale-token");
    WDJAccountManager manager = new WDJAccountManager("test", "", null, null);

    manager.getProfileAsync("test", FIELDS.BASIC_SOCIAL);
    for (int i = 0; i < 200 && AccountConfig.isLogin(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }

    assertFalse(AccountConfig.isLogin());
    assertTrue(AccountConfig.isWDJAccountEverLogout());
  }

  @Test
  public void anUnreachableServiceIsNoAnswer() {
    StandInServer.stop();
    System.setProperty(GlobalConfig.SERVER_PROPERTY, "http://127.0.0.1:1");
    try {
      assertEquals(null, new WDJAccountManager("test", "", null, null)
          .login("xiaoming", "password01", "", "", "test"));
    } finally {
      System.clearProperty(GlobalConfig.SERVER_PROPERTY);
    }
  }
}
