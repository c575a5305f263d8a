package com.brarofen.wan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone-number register dialog: a number that is no phone number is refused before anything
 * is sent, and a user with an account goes to the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRegisterActivityTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  @After
  public void tearDown() {
    AsyncImageView.setDefaultLoadListener(null);
  }

  @Test
  public void bannerShowsTheAppsOwnPictures() throws InterruptedException {
    final List<String> loaded = new CopyOnWriteArrayList<String>();
    AsyncImageView.setDefaultLoadListener(new AsyncImageView.LoadListener() {
      @Override
      public void onImageLoaded(String source, boolean success, long costMillis) {
        if (success) {
          loaded.add(source);
        }
      }
    });
    Robolectric.setupActivity(DialogRegisterActivity.class);
    for (int i = 0; i < 50 && loaded.isEmpty(); i++) {
      Thread.sleep(100);
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse(loaded.isEmpty());
    assertTrue(loaded.get(0).startsWith("android.resource://"));
  }

  @Test
  public void invalidNumberIsRefusedWithAnErrorDialog() {
    DialogRegisterActivity activity = Robolectric.setupActivity(DialogRegisterActivity.class);
    ((EditText) activity.findViewById(R.id.dialog_register_username)).setText("12ab");
    activity.findViewById(R.id.dialog_register_commit).performClick();
    Shadows.shadowOf(Looper.getMainLooper()).idle();

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    // the error is told at once: no registration is under way
    assertFalse(dialog instanceof ProgressDialog);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void userWithAnAccountGoesToSignIn() {
    DialogRegisterActivity activity = Robolectric.setupActivity(DialogRegisterActivity.class);
    activity.findViewById(R.id.dialog_register_has_account).performClick();

    Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(PhoenixAccountActivity.class.getName(), started.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }
}
