package com.brarofen.p4.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.brarofen.p4.VerticalItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The vertical's statement is asked once, but enabling a vertical asks again; the follow-up
 * prompt of a multimedia type is shown once and can leave the screen it was shown on.
 */
@RunWith(RobolectricTestRunner.class)
public class MultimediaHelperRulesTest {

  private static AlertDialog answer(int button) {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertNotNull(dialog);
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test
  public void theStatementIsAskedOnceButEnablingAsksAgain() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Boolean> answers = new ArrayList<Boolean>();
    MultimediaHelper.LegalStatementListener listener = answers::add;

    assertTrue(MultimediaHelper.checkToShowLegalDialog(activity, VerticalItem.MUSIC, listener));
    answer(DialogInterface.BUTTON_NEGATIVE);
    // Declined: asked again next time.
    assertTrue(MultimediaHelper.checkToShowLegalDialog(activity, VerticalItem.MUSIC, listener));
    answer(DialogInterface.BUTTON_POSITIVE);
    assertFalse(MultimediaHelper.checkToShowLegalDialog(activity, VerticalItem.MUSIC, listener));
    // Another vertical has its own answer.
    assertTrue(MultimediaHelper.checkToShowLegalDialog(activity, VerticalItem.VIDEO, listener));
    answer(DialogInterface.BUTTON_NEGATIVE);

    MultimediaHelper.requestVerticalEnable(activity, VerticalItem.MUSIC, listener);
    answer(DialogInterface.BUTTON_POSITIVE);
    assertEquals(java.util.Arrays.asList(false, true, false, true), answers);
  }

  @Test
  public void thePromptIsShownOnceAndMayLeaveTheScreen() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    assertTrue(MultimediaHelper.shouldPrompt(activity, MultimediaType.VIDEO));
    MultimediaHelper.prompt(activity, MultimediaType.VIDEO, true, "video_play");
    assertFalse(MultimediaHelper.shouldPrompt(activity, MultimediaType.VIDEO));
    assertTrue(MultimediaHelper.shouldPrompt(activity, MultimediaType.MUSIC));
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());

    Activity other = Robolectric.buildActivity(Activity.class).setup().get();
    MultimediaHelper.prompt(other, MultimediaType.MUSIC, false, "music_download");
    answer(DialogInterface.BUTTON_POSITIVE);
    assertFalse(other.isFinishing());
    // "Go and see" opens the type's tab of my things.
    assertEquals("wdj://manage/MUSIC",
        shadowOf(other).getNextStartedActivity().getData().toString());
  }
}
