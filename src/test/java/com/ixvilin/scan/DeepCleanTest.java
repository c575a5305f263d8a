package com.ixvilin.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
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

/**
 * Job 2: a large file that the scan left unchecked is picked on the deep-clean page, confirmed, and
 * the cleaner's screen deletes it.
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
        deep.pause().stop().destroy();
        cleaner.pause().stop().destroy();
    }
}
