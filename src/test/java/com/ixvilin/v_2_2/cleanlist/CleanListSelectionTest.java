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
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.CleanedLayoutV2;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanListenerAdapter;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Sizes and selection: the total counts only selected items; a category's checkbox clears all its
 * items, which disables the clean button, and selects them all again; a rescan counts the header's
 * size anew, and an item reported from its details leaves the total and stays after Clean.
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

        // A new scan under the page (as the scanning page or a reminder starts one) counts anew,
        // with a leftover put there since.
        File leftover = new File(Environment.getExternalStorageDirectory(), "OldGame/save.dat");
        leftover.getParentFile().mkdirs();
        out = new FileOutputStream(leftover);
        out.write(new byte[10 * 1024]);
        out.close();
        final boolean[] scanned = {false};
        ScanService.instance.addListener(new ScanListenerAdapter() {
            @Override
            public void onItemsRemoved(List<BaseItem> items) {
                scanned[0] = true;
            }
        });
        ScanService.instance.start(true);
        for (end = System.currentTimeMillis() + 30000; !scanned[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView header = (TextView) activity.findViewById(R.id.percent);
        assertEquals(SizeFormatter.formatSize(70 * 1024), header.getText().toString());

        // Reported (and so skipped) from an expanded row's details, the item leaves the bar's total.
        ViewGroup recycler = (ViewGroup) activity.findViewById(R.id.clean_process_recycler);
        recycler.findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View category = recycler.findViewById(R.id.container);
        recycler.getChildAt(recycler.indexOfChild(category) + 1).performClick();
        activity.findViewById(R.id.garbage_dialog_report).performClick();
        activity.findViewById(R.id.report_reason_not_junk).performClick();
        activity.findViewById(R.id.report_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SizeFormatter.formatSize(10 * 1024), size.getText().toString());
        // Clean leaves it on the storage: only the leftover goes.
        activity.findViewById(R.id.clean_button).performClick();
        for (end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && ViewUtils.findViewOfType(
                activity.getWindow().getDecorView(), CleanedLayoutV2.class) == null; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(leftover.exists());
        assertTrue(cache.exists());
    }
}
