package com.brarofen.p4.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.music.activity.PreDownloadAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pre-download alert asks whether to stop saving songs for offline play; back does not
 * dismiss it, either answer does.
 */
@RunWith(RobolectricTestRunner.class)
public class PreDownloadAlertJobTest {

  @Test
  public void onlyAnAnswerClosesTheAlert() {
    PreDownloadAlertActivity alert =
        Robolectric.buildActivity(PreDownloadAlertActivity.class).setup().get();
    assertEquals("Saving songs for offline play", ((TextView) alert.findViewById(
        R.id.phoenix_alert_dialog_alertTitle)).getText().toString());
    alert.onBackPressed();
    assertFalse(alert.isFinishing());
    alert.findViewById(R.id.phoenix_alert_dialog_negativeButton).performClick();
    assertTrue(alert.isFinishing());

    PreDownloadAlertActivity again =
        Robolectric.buildActivity(PreDownloadAlertActivity.class).setup().get();
    again.findViewById(R.id.phoenix_alert_dialog_positiveButton).performClick();
    assertTrue(again.isFinishing());
  }
}
