package com.brarofen.xibaibai.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brarofen.standin.StandInServer;
import com.brarofen.xibaibai.activity.XibaibaiHomePageActivity;
import com.brarofen.xibaibai.model.card.AppWashCardModel;
import com.ixvilin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app wash screen: a wash of the installed apps shows the apps the wash server has a word
 * about, and an app uninstalled leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class XibaibaiHomePageFragmentTest {

  @Test
  public void washingShowsTheAppsTheServerFound() throws Exception {
    StandInServer.start();
    File apk = File.createTempFile("flashlight", ".apk");
    FileOutputStream out = new FileOutputStream(apk);
    out.write(new byte[] {1, 2, 3});
    out.close();
    PackageInfo info = new PackageInfo();
    info.packageName = "com.example.flashlight";
    info.versionName = "1.0";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    info.applicationInfo.sourceDir = apk.getAbsolutePath();
    info.signatures = new Signature[] {new Signature(new byte[] {4, 5, 6})};
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

    XibaibaiHomePageActivity activity =
        Robolectric.buildActivity(XibaibaiHomePageActivity.class).setup().get();
    activity.findViewById(R.id.btn_start_wash).performClick();
    XibaibaiHomePageFragment fragment = (XibaibaiHomePageFragment) activity
        .getSupportFragmentManager().findFragmentById(android.R.id.content);
    for (int i = 0; i < 300 && fragment.washState != XibaibaiHomePageFragment.WashState.FINISH; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      Thread.sleep(10);
    }

    assertEquals(XibaibaiHomePageFragment.WashState.FINISH, fragment.washState);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.xibaibai_result_layout).getVisibility());
    ListView list = (ListView) activity.findViewById(R.id.xibaibai_result_list_view);
    assertEquals(1, list.getAdapter().getCount());
    assertEquals("com.example.flashlight", ((AppWashCardModel) list.getAdapter().getItem(0))
        .getWashResult().getSourceApk().getPackageName());

    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
        Uri.parse("package:com.example.flashlight")));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, activity.findViewById(R.id.xibaibai_result_layout).getVisibility());
  }
}
