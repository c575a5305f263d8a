package com.ixvilin.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 8: the boot broadcast starts the watchdog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
public class BootReceiverTest {

    @Test
    public void bootStartsWatchDog() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WatchDogService.class.getName(), started.getComponent().getClassName());
    }
}
