package com.ixvilin.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.standin.StandInServer;
import com.google.gson.JsonObject;
import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.UpdateDialog;
import com.ixvilin.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * Job 9: ten seconds after the scan starts, the cleaner asks the update server for the newest
 * release and, as it is newer than this build, offers it in the update dialog; "later" closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // lines are measured as drawn, so text wraps
public class UpdateCheckerTest {

    @Test
    public void scanStartOffersNewerRelease() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        assertNull(ViewUtils.findViewOfType(decor, UpdateDialog.class));

        UpdateDialog dialog = awaitDialog(decor);
        assertEquals("IxviLin 3.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(300, UpdateChecker.pendingUpdate.versionCode);

        View later = dialog.findViewById(R.id.pending_option);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isDismissed());
    }

    /** A release note longer than the dialog's three lines shows cut to them; a tap shows it whole. */
    @Test
    public void longReleaseNoteIsCut() throws Exception {
        JsonObject release = StandInServer.start().collection("cleaner_releases").get(0).getAsJsonObject();
        String note = release.get("description").getAsString();
        StringBuilder longNote = new StringBuilder(note);
        for (int i = 0; i < 30; i++) {
            longNote.append(". ").append(note);
        }
        release.addProperty("description", longNote.toString());
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();
            UpdateDialog dialog = awaitDialog(decor);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView description = (TextView) dialog.findViewById(R.id.description);
            assertTrue(description.getText().length() < longNote.length());
            description.performClick();
            assertEquals(longNote.toString(), description.getText().toString());
        } finally {
            release.addProperty("description", note);
        }
    }

    /** Runs the start's background check until its update dialog shows, or 20 seconds pass. */
    private static UpdateDialog awaitDialog(View decor) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        UpdateDialog dialog = null;
        long end = System.currentTimeMillis() + 20000;
        while (dialog == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ViewUtils.findViewOfType(decor, UpdateDialog.class);
        }
        assertNotNull(dialog);
        return dialog;
    }
}
