package com.ixvilin.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.ui.view.CleanedLayoutV2;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.utils.ViewUtils;
import com.ixvilin.v_2_2.MultiCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Job 2: a large file that the scan left unchecked is picked on the deep-clean page, confirmed, and
 * the cleaner's screen deletes it, at any hour of the device clock, and shows the server's cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
public class DeepCleanTest {

    @Test
    public void deepCleanDeletesTheSelectedLargeFile() throws Exception {
        File movie = new File(Environment.getExternalStorageDirectory(), "Movies/film.mkv");
        movie.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(movie, "rw");
        raf.setLength(21L << 20);
        raf.close();
        // The junk categories that name the list's groups come from the server.
        StandInServer.start();
        CacheManager.instance.refresh(null);
        IxviLinApplication.garbageItems.clear();
        IxviLinApplication.garbageItems.add(new LargeFileItem(movie.getAbsolutePath(), movie.getName()));

        ActivityController<CleanActivity> cleaner = Robolectric.buildActivity(CleanActivity.class).setup();
        cleaner.get().switchToDeepClean(null);
        Intent deepIntent = shadowOf(cleaner.get()).getNextStartedActivityForResult().intent;
        assertEquals("deep", deepIntent.getStringExtra("type"));
        ActivityController<MultiCleanActivity> deep = Robolectric.buildActivity(MultiCleanActivity.class, deepIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The page starts the watchdog, whose check at a reminder hour (10:30 here) must leave the
        // page's list alone.
        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        TimeZone.setDefault(new SimpleTimeZone((630 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)) * 60000, "10:30"));
        try {
            Robolectric.buildService(WatchDogService.class).create().startCommand(0, 1);
        } finally {
            TimeZone.setDefault(zone);
        }
        deep.get().findViewById(R.id.check).performClick();
        deep.get().findViewById(R.id.content_clean_button).performClick();
        // The dialog's action button starts the deep clean.
        deep.get().findViewById(R.id.confirmCancelButton).performClick();
        assertTrue(deep.get().isFinishing());
        assertEquals(1, shadowOf(deep.get()).getResultCode());

        shadowOf(cleaner.get()).receiveResult(deepIntent, 1, null);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end
                && ViewUtils.findViewOfType(cleaner.get().getWindow().getDecorView(), CleanedLayoutV2.class) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ViewUtils.findViewOfType(cleaner.get().getWindow().getDecorView(), CleanedLayoutV2.class));
        assertFalse(movie.exists());

        // The result page's cards come from the server: the notification inbox's opens its page.
        ArrayList<View> cards = new ArrayList<View>();
        for (end = System.currentTimeMillis() + 10000; cards.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            cleaner.get().getWindow().getDecorView().findViewsWithText(cards, "Notification inbox", View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse(cards.isEmpty());
        ((View) cards.get(0).getParent()).performClick();
        Intent page = shadowOf(cleaner.get()).getNextStartedActivityForResult().intent;
        assertEquals("notification_promote", page.getStringExtra("type"));
        deep.pause().stop().destroy();
        cleaner.pause().stop().destroy();
    }
}
