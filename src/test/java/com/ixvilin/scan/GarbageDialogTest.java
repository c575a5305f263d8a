package com.ixvilin.scan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the details dialog of a junk item skips it for good, after the confirmation or with a
 * report of why it is no junk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
public class GarbageDialogTest {

    @Test
    public void ignoreAndReportSkipTheItem() {
        StandInServer.start();
        CacheManager.instance.refresh(null);
        ActivityController<CleanActivity> controller = Robolectric.buildActivity(CleanActivity.class).setup();
        CleanActivity activity = controller.get();

        BaseItem ignored = new LargeFileItem("/sdcard/Movies/ignored.mkv", "ignored.mkv");
        show(activity, ignored);
        activity.findViewById(R.id.garbage_dialog_ignore).performClick();
        activity.findViewById(R.id.ignore_confirm).performClick();
        assertTrue(ignored.cleaned);
        assertTrue(CacheManager.instance.hasRecord(ignored.sortOrder, ignored.path, ignored.description));

        BaseItem reported = new LargeFileItem("/sdcard/Movies/reported.mkv", "reported.mkv");
        show(activity, reported);
        activity.findViewById(R.id.garbage_dialog_report).performClick();
        activity.findViewById(R.id.report_reason_not_junk).performClick();
        activity.findViewById(R.id.report_close).performClick();
        // Closing the report keeps the item.
        assertFalse(reported.cleaned);
        show(activity, reported);
        activity.findViewById(R.id.garbage_dialog_report).performClick();
        // Sending needs a reason: the button is off until one is chosen.
        assertFalse(activity.findViewById(R.id.report_send).isEnabled());
        activity.findViewById(R.id.report_reason_not_junk).performClick();
        activity.findViewById(R.id.report_send).performClick();
        assertTrue(reported.cleaned);
        assertTrue(CacheManager.instance.hasRecord(reported.sortOrder, reported.path, reported.description));
        controller.pause().stop().destroy();
    }

    private static void show(CleanActivity activity, BaseItem item) {
        activity.showGarbageDialog(false, false, CacheManager.instance.findCategory(item.sortOrder), item, null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
