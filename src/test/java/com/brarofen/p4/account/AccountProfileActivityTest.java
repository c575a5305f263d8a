package com.brarofen.p4.account;

import static com.brarofen.p4.account.AccountCenterTest.signIn;
import static com.brarofen.p4.account.AccountCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.p4.account.activity.AccountModifyProfileActivity;
import com.brarofen.p4.account.activity.AccountProfileActivity;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvilin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile page of the signed-in account: drawn from the account service's profile; the
 * nickname is edited in its editor, the privacy box is sent to the user-center service.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileActivityTest {

  private JsonObject member;
  private JsonObject center;

  @Before
  public void setUp() {
    StandInServer server = StandInServer.start();
    for (JsonElement element : server.collection("accounts")) {
      if ("10001".equals(element.getAsJsonObject().get("uid").getAsString())) {
        member = element.getAsJsonObject();
      }
    }
    for (JsonElement element : server.collection("user_centers")) {
      if ("10001".equals(element.getAsJsonObject().get("uid").getAsString())) {
        center = element.getAsJsonObject();
      }
    }
    signIn();
  }

  @After
  public void tearDown() {
    member.addProperty("nick", "Xiao Ming");
    center.addProperty("privacyStatus", false);
  }

  private static String text(AccountProfileActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheProfileAndSavesAnEditedNickname() {
    AccountProfileActivity profile =
        Robolectric.buildActivity(AccountProfileActivity.class).setup().get();
    assertEquals("Xiao Ming", text(profile, R.id.user_nickname));
    assertEquals("13800000001", text(profile, R.id.account_tel));
    assertEquals("xiaoming@mail.example", text(profile, R.id.account_email));
    assertEquals(View.GONE, profile.findViewById(R.id.account_tel_active_status).getVisibility());
    assertEquals("Bind", text(profile, R.id.bind_sina));

    profile.findViewById(R.id.avatar).performClick();
    Intent edit = shadowOf(profile).getNextStartedActivity();
    assertEquals(AccountModifyProfileActivity.class.getName(), edit.getComponent().getClassName());
    AccountModifyProfileActivity editor =
        Robolectric.buildActivity(AccountModifyProfileActivity.class, edit).setup().get();
    ((TextView) editor.findViewById(R.id.account_edit_first)).setText("Ming");
    editor.findViewById(R.id.account_edit_submit).performClick();
    waitFor(editor::isFinishing);

    assertEquals("Ming", member.get("nick").getAsString());
    waitFor(() -> "Ming".equals(text(profile, R.id.user_nickname)));
  }

  @Test
  public void uncheckingThePrivacyBoxMakesTheListsPrivate() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountProfileActivity.class)
        .putExtra("ARG_PRIVACY_STATUS", false);
    AccountProfileActivity profile =
        Robolectric.buildActivity(AccountProfileActivity.class, intent).setup().get();
    profile.findViewById(R.id.account_public_privacy_checkbox).performClick();
    waitFor(() -> center.get("privacyStatus").getAsBoolean());
  }
}
