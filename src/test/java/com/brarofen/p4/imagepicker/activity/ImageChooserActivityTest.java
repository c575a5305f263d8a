package com.brarofen.p4.imagepicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.GridView;

import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Picking an image: the chooser lists the phone's camera pictures from the media store, and a
 * tap returns the picture's file to the caller; the folder tab opens a folder, whose pick the
 * chooser hands back too.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageChooserActivityTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  static MatrixCursor pictures;

  /** The media store: the pictures of the test, newest first. */
  public static class PicturesProvider extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) { return pictures; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection,
        String[] selectionArgs) { return 0; }
  }

  private String newPicture(String path, long dateTaken) throws IOException {
    File file = new File(folder.getRoot(), path);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    pictures.addRow(new Object[] {dateTaken, file.getAbsolutePath(), dateTaken});
    return file.getAbsolutePath();
  }

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static GridView gridOfTab(ImageChooserActivity activity, int tab) {
    return (GridView) activity.tabs.getTabFragment(tab).getView().findViewById(R.id.image_grid);
  }

  private String newest;

  @Before
  public void setUp() throws IOException {
    StandInServer.start();
    pictures = new MatrixCursor(new String[] {MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN});
    newest = newPicture("DCIM/Camera/b.png", 3);
    newPicture("Pictures/Saved/c.png", 2);
    newPicture("DCIM/Camera/a.png", 1);
    Robolectric.setupContentProvider(PicturesProvider.class, MediaStore.AUTHORITY);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  @Test
  public void tappingACameraPictureReturnsItsFile() {
    final ImageChooserActivity activity =
        Robolectric.buildActivity(ImageChooserActivity.class).setup().get();
    waitFor(() -> gridOfTab(activity, 0).getAdapter().getCount() == 2);
    GridView grid = gridOfTab(activity, 0);
    grid.performItemClick(null, 0, 0);
    ShadowActivity shadow = shadowOf(activity);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    assertEquals(Uri.fromFile(new File(newest)), shadow.getResultIntent().getData());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aPicturePickedInAFolderIsHandedBack() {
    final ImageChooserActivity activity = Robolectric.buildActivity(ImageChooserActivity.class,
        new Intent().putExtra("default_tab_pos", 1)).setup().get();
    waitFor(() -> gridOfTab(activity, 1).getAdapter().getCount() == 2);
    gridOfTab(activity, 1).performItemClick(null, 1, 1);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(1, started.requestCode);

    FolderImageActivity folderActivity =
        Robolectric.buildActivity(FolderImageActivity.class, started.intent).setup().get();
    assertEquals("Saved(1)", folderActivity.getSupportActionBar().getTitle().toString());
    GridView grid = (GridView) folderActivity.findViewById(R.id.image_grid);
    grid.performItemClick(null, 0, 0);
    Intent picked = shadowOf(folderActivity).getResultIntent();
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
    assertEquals(picked.getData(), shadowOf(activity).getResultIntent().getData());
    assertTrue(picked.getData().getPath().endsWith("Saved/c.png"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aClosedChooserIsNoLongerToldOfLoadedPictures() throws IOException {
    ActivityController<ImageChooserActivity> closed =
        Robolectric.buildActivity(ImageChooserActivity.class).setup();
    waitFor(() -> gridOfTab(closed.get(), 0).getAdapter().getCount() == 2);
    closed.pause().stop().destroy();
    setUp(); // the media store's cursor was read and closed by the first load

    final ImageChooserActivity activity =
        Robolectric.buildActivity(ImageChooserActivity.class).setup().get();
    waitFor(() -> gridOfTab(activity, 0).getAdapter().getCount() == 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The closed chooser's handler no longer retries every 100 ms for its gone tab.
    long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
    assertTrue(next == 0 || next > SystemClock.uptimeMillis() + 100);
  }

  @Test
  public void aFolderTheManagerDoesNotKnowClosesTheFolderScreen() {
    FolderImageActivity activity = Robolectric.buildActivity(FolderImageActivity.class,
        new Intent().putExtra("folder_path", "/no/such/folder")).setup().get();
    assertTrue(activity.isFinishing());
  }
}
