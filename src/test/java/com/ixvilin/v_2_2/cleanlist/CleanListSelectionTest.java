package com.ixvilin.v_2_2.cleanlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.utils.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sizes and selection: the total counts only selected items; a category's checkbox clears all its
 * items, which disables the clean button, and selects them all again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CleanListSelectionTest {

    @Test
    public void categoryCheckboxSelectsAllOrNone() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cache = new File(Environment.getExternalStorageDirectory(), "ExampleChat/cache/img.dat");
        cache.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cache);
        out.write(new byte[60 * 1024]);
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        PackageRegistry.instance.init();

        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        View cleanButton = activity.findViewById(R.id.clean_button);
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && (cleanButton == null || cleanButton.getVisibility() != View.VISIBLE)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            cleanButton = activity.findViewById(R.id.clean_button);
        }
        TextView size = (TextView) activity.findViewById(R.id.size);
        assertEquals(SizeFormatter.formatSize(60 * 1024), size.getText().toString());
        assertTrue(cleanButton.isEnabled());

        View checkbox = activity.findViewById(R.id.clean_process_recycler).findViewById(R.id.checkbox);
        checkbox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SizeFormatter.formatSize(0), size.getText().toString());
        assertFalse(cleanButton.isEnabled());

        activity.findViewById(R.id.clean_process_recycler).findViewById(R.id.checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SizeFormatter.formatSize(60 * 1024), size.getText().toString());
        assertTrue(cleanButton.isEnabled());
    }
}
