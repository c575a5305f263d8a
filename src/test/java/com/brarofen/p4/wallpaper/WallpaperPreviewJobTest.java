package com.brarofen.p4.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.wallpaper.activities.WallpaperPreviewActivity;
import com.brarofen.p4.wallpaper.fragments.WallpaperLatestFragment;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.util.WallpaperProviderUtil;
import com.brarofen.p4.wallpaper.view.WallpaperItem;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A tapped wallpaper of a list opens the full-screen preview of that list at that wallpaper, and
 * a swipe shows the next one, whose image its download button saves.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewJobTest {

  @Before
  public void setUp() {
    StandInServer.start();
    // The wallpaper vertical's statement was accepted before.
    Config.getPreferences().edit().putBoolean("multimedia_legal_accepted_WALLPAPER", true).apply();
  }

  private static void collect(View view, Class<?> type, List<View> found) {
    if (type.isInstance(view)) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), type, found);
      }
    }
  }

  private static void waitFor(Callable<Boolean> done) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && !done.call()) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
  }

  @Test
  public void aTappedWallpaperOpensThePreviewThatSetsIt() throws Exception {
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0).getId();
    host.getSupportFragmentManager().beginTransaction()
        .add(container, new WallpaperLatestFragment()).commit();
    final View decor = host.getWindow().getDecorView();
    final List<View> items = new ArrayList<View>();
    waitFor(() -> {
      items.clear();
      collect(decor, WallpaperItem.class, items);
      return items.size() == 3;
    });
    items.get(1).performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(WallpaperPreviewActivity.class.getName(), started.getComponent().getClassName());

    final WallpaperPreviewActivity preview =
        Robolectric.buildActivity(WallpaperPreviewActivity.class, started).setup().get();
    // The second of the latest wallpapers, City Lights, is shown with its source.
    assertEquals(1, ((ViewPager) preview.findViewById(R.id.image_view_pager)).getCurrentItem());
    assertEquals("Source: nightcity.example",
        ((TextView) preview.findViewById(R.id.source_tips)).getText().toString());

    // Swiping to the third page shows its wallpaper; the download button saves its image.
    ((ViewPager) preview.findViewById(R.id.image_view_pager)).setCurrentItem(2);
    assertEquals("Source: ",
        ((TextView) preview.findViewById(R.id.source_tips)).getText().toString());
    final File saved = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "wallpaper_203.jpg");
    preview.findViewById(R.id.download_button).performClick();
    waitFor(() -> saved.length() > 0);
    // The stand-in serves the wallpaper's address as a 360 x 640 image.
    BitmapFactory.Options size = new BitmapFactory.Options();
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(saved.getPath(), size);
    assertEquals(360, size.outWidth);
    assertEquals(640, size.outHeight);
  }

  @Test
  public void aWallpaperPromotedOnDownloadOnlyOffersItsProviderAfterADownload() throws Exception {
    StandInServer.start().collection("wallpaper_providers").add(JsonParser.parseString(
        "{\"packageName\": \"com.example.walls\", \"appInfo\": {\"title\": \"Walls\"}}"));
    WallpaperProviderManager.getInstance().load();
    waitFor(() -> WallpaperProviderManager.getProviderInfo("com.example.walls") != null);
    Wallpaper wallpaper = new Wallpaper();
    wallpaper.providerNames = Arrays.asList("Walls");
    wallpaper.providerPackageNames = Arrays.asList("com.example.walls");
    wallpaper.promotType = 0x02;
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    WallpaperProviderUtil.showWallpaperPromote(host, WallpaperProviderUtil.PromoteScene.DOWNLOAD,
        wallpaper);
    assertNotNull(ShadowDialog.getLatestDialog());
  }
}
