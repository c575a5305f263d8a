package com.ixvilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;
import com.ixvilin.app.ui.view.CleanedLayoutV2;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/**
 * Job 1: the launcher start scans the storage for junk that the test put there, lists it, and the
 * clean button deletes it. The scan service, cache and package registry are process singletons
 * bound to the first app of the JVM, so this one scan also checks the rules the scan rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CleanActivityTest {

    private File root;

    @Before
    public void setUp() {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
    }

    @Test
    public void scanFindsJunkAndCleanDeletesIt() throws Exception {
        File adFile = write(new File(root, "AdCache/banner.jpg"), 40 * 1024);
        File adFile2 = write(new File(root, "AdCache/sub/video.tmp"), 20 * 1024);
        File chatCache = write(new File(root, "ExampleChat/cache/img.dat"), 60 * 1024);
        install("com.example.chat");
        File photo = write(new File(root, "DCIM/photo.jpg"), 50 * 1024);
        // A leftover whose app is installed again is no junk.
        write(new File(root, "OldGame/save.dat"), 1000);
        install("com.example.oldgame");
        // Large files are found but left for the deep clean; a small one is no junk.
        File movie = new File(root, "Movies/film.mkv");
        movie.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(movie, "rw");
        raf.setLength(21L << 20);
        raf.close();
        File small = write(new File(root, "Movies/clip.mkv"), 5000);
        // A skipped folder is found but comes back marked as cleaned, and stays.
        CacheManager.instance.insertRecord(102, "/AdCache", "/AdCache");

        ActivityController<CleanActivity> controller = Robolectric.buildActivity(CleanActivity.class).setup();
        CleanActivity activity = controller.get();
        View cleanButton = waitFor(activity, R.id.clean_button);

        BaseItem ad = find("/AdCache");
        assertEquals(60 * 1024, ad.size);
        assertTrue(ad.cleaned);
        assertNull(find("/OldGame"));
        BaseItem large = find(movie.getAbsolutePath());
        assertEquals(21L << 20, large.size);
        assertFalse(large.checked);
        assertNull(find(small.getAbsolutePath()));
        BaseItem chat = find("/ExampleChat/cache");
        assertNotNull(chat);
        assertTrue(chat.checked);

        cleanButton.performClick();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end
                && ViewUtils.findViewOfType(activity.getWindow().getDecorView(), CleanedLayoutV2.class) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ViewUtils.findViewOfType(activity.getWindow().getDecorView(), CleanedLayoutV2.class));
        assertFalse(chatCache.exists());
        assertTrue(adFile.exists() && adFile2.exists());
        assertTrue(photo.exists() && movie.exists());
        controller.pause().stop().destroy();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        PackageRegistry.instance.init();
    }

    private static View waitFor(CleanActivity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        View view = activity.findViewById(id);
        while (System.currentTimeMillis() < end && (view == null || view.getVisibility() != View.VISIBLE)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            view = activity.findViewById(id);
        }
        return view;
    }

    private static BaseItem find(String description) {
        for (BaseItem item : IxviLinApplication.garbageItems) {
            if (description.equals(item.description)) {
                return item;
            }
        }
        return null;
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }
}
