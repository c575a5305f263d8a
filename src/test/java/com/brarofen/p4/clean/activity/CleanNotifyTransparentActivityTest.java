package com.brarofen.p4.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.EncryptUtils;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.controller.PathFormatter;
import com.brarofen.p4.clean.http.model.GarbageBean;
import com.brarofen.p4.clean.http.model.GarbageContentType;
import com.brarofen.p4.clean.http.model.GarbageLabel;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.clean.storage.ContentTypeStore;
import com.brarofen.p4.clean.storage.GarbageStore;
import com.brarofen.p4.clean.storage.LabelStore;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The popup after an app is uninstalled: the files it left are offered for cleaning.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanNotifyTransparentActivityTest {

  @Test
  public void uninstallPopupCleansTheCheckedLeftovers() throws Exception {
    // the app is gone already; the popup gets what the store knew of it
    PackageInfo game = new PackageInfo();
    game.packageName = "com.example.oldgame";
    game.applicationInfo = new ApplicationInfo();
    game.applicationInfo.packageName = game.packageName;
    game.applicationInfo.nonLocalizedLabel = "Old Game";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanNotifyTransparentActivity.class);
    intent.putExtra("app_info", ReflectionHelpers.callConstructor(LocalAppInfo.class,
        ReflectionHelpers.ClassParameter.from(PackageInfo.class, game),
        ReflectionHelpers.ClassParameter.from(PackageManager.class,
            RuntimeEnvironment.getApplication().getPackageManager())));

    // the store's rules name the game's folder as what it leaves behind
    GarbageContentType type = new GarbageContentType();
    type.id = 103;
    type.labelId = 1;
    type.title = "Leftovers";
    ContentTypeStore.saveContentTypes(Collections.singletonList(type));
    GarbageLabel label = new GarbageLabel();
    label.id = 1;
    label.name = "Leftovers";
    LabelStore.saveLabels(Collections.singletonList(label));
    GarbageBean rule = new GarbageBean();
    rule.id = 2;
    rule.contentType = 103;
    rule.pathType = 5;
    rule.pathEncrypted = EncryptUtils.encryptPath("/OldGame");
    rule.regPkgName = "com\\.example\\.oldgame";
    rule.title = "Old Game data";
    GarbageStore.saveGarbageBeans(Collections.singletonList(rule));
    File save = new File(PathFormatter.getRootPaths().get(0), "OldGame/save.dat");
    save.getParentFile().mkdirs();
    RandomAccessFile file = new RandomAccessFile(save, "rw");
    file.setLength(3000);
    file.close();
    final boolean[] finished = new boolean[1];
    CleanController.getInstance().scan(new CleanController.GarbageScanListener() {
      @Override
      public void onScanStarted() {}

      @Override
      public void onScanProgress(int progress, boolean recommend) {}

      @Override
      public void onScanFinished() {
        finished[0] = true;
      }
    }, true);
    for (int i = 0; i < 500 && !finished[0]; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    ArrayList<Garbage> leftovers = new ArrayList<Garbage>(CleanController.getInstance().listGarbage(false, true, null));
    assertEquals(1, leftovers.size());

    intent.putExtra("is_install", false);
    intent.putExtra("residual_garbage_list", leftovers);
    CleanNotifyTransparentActivity activity =
        Robolectric.buildActivity(CleanNotifyTransparentActivity.class, intent).setup().get();

    assertTrue(activity.notifyPopupView.isShown());
    assertTrue(activity.notifyPopupView.getSubTitle().getText().toString()
        .contains(TextUtil.formatSizeInfo(3000)));
    assertEquals(1, activity.adapter.getCount());

    activity.notifyPopupView.getPositiveButton().performClick();
    assertFalse(save.exists());
    assertEquals(activity.getString(R.string.clean_notify_popup_cleaned, TextUtil.formatSizeInfo(3000)),
        ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
