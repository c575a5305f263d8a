package com.ixvilin.app.ui.view.ads_list_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;

import com.brarofen.standin.StandInServer;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.PackageRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 4: the recommended apps list, paged from the ads the server serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
public class AdsScrollListenerTest {

    /** An ad dropped for an installed app still counts in the fetch offset after a reattach. */
    @Test
    public void reattachKeepsDroppedAdsInOffset() throws Exception {
        StandInServer.start();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        PackageRegistry.instance.init();
        List<AdItem> items = new ArrayList<AdItem>();
        AdsScrollListener listener = new AdsScrollListener(
                new LinearLayoutManager(RuntimeEnvironment.getApplication()), items, new AdsAdapter(items, false));
        listener.onAttach();
        for (int i = 0; i < 1000 && !listener.exhausted; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        listener.onDetach();
        listener.onAttach();
        // The server serves four ads: three are shown and the installed app's one is dropped.
        assertEquals(3, items.size());
        assertEquals(4, items.size() + listener.skippedCount);
    }
}
