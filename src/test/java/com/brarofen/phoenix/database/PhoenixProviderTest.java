package com.brarofen.phoenix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The store's provider: each authority reaches its table, "#" routes address one row (tokens by
 * their data id), and an unknown route is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoenixProviderTest {

  private PhoenixProvider provider;

  @Before
  public void setUp() {
    ProviderInfo info = new ProviderInfo();
    info.authority = "com.brarofen.image;com.brarofen.photosync;com.brarofen.sync";
    provider = Robolectric.buildContentProvider(PhoenixProvider.class).create(info).get();
  }

  private ContentValues folder(String path) {
    ContentValues values = new ContentValues();
    values.put("path", path);
    values.put("name", path.substring(path.lastIndexOf('/') + 1));
    return values;
  }

  @Test
  public void insertedFolderIsFoundByItsIdAndDeletedByIdWithSelection() {
    Uri first = provider.insert(PhoenixProvider.FOLDERS_URI, folder("/sdcard/DCIM"));
    provider.insert(PhoenixProvider.FOLDERS_URI, folder("/sdcard/Pictures"));

    Cursor cursor = provider.query(first, new String[] {"path"}, null, null, null);
    cursor.moveToFirst();
    assertEquals(1, cursor.getCount());
    assertEquals("/sdcard/DCIM", cursor.getString(0));
    cursor.close();

    // the id and the caller's selection must both hold
    assertEquals(0, provider.delete(first, "name = ?", new String[] {"Pictures"}));
    assertEquals(1, provider.delete(first, "name = ?", new String[] {"DCIM"}));
    Cursor rest = provider.query(PhoenixProvider.FOLDERS_URI, null, null, null, null);
    assertEquals(1, rest.getCount());
    rest.close();
  }

  @Test
  public void tokenRoutesAddressTheDataIdNotTheRowId() {
    ContentValues token = new ContentValues();
    token.put("data_id", 42);
    token.put("token", "t");
    Uri inserted = provider.insert(PhoenixProvider.TOKEN_URI, token);
    assertEquals(1, ContentUris.parseId(inserted));

    Cursor byRowId = provider.query(ContentUris.withAppendedId(PhoenixProvider.TOKEN_URI, 1),
        null, null, null, null);
    assertEquals(0, byRowId.getCount());
    byRowId.close();

    ContentValues changed = new ContentValues();
    changed.put("token", "u");
    assertEquals(1, provider.update(ContentUris.withAppendedId(PhoenixProvider.TOKEN_URI, 42),
        changed, null, null));
  }

  @Test
  public void photoStatusUpdateMatchesTitleAndSize() {
    ContentValues photo = new ContentValues();
    photo.put("title", "a.jpg");
    photo.put("size", 10);
    provider.insert(PhoenixProvider.PHOTOS_URI, photo);
    ContentValues status = new ContentValues();
    status.put("status", 2);

    assertEquals(0, provider.update(PhoenixProvider.PHOTOS_URI, status, "title = ? and size = ?",
        new String[] {"a.jpg", "11"}));
    assertEquals(1, provider.update(PhoenixProvider.PHOTOS_URI, status, "title = ? and size = ?",
        new String[] {"a.jpg", "10"}));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownRouteIsRefused() {
    assertNull(provider.insert(Uri.parse("content://com.brarofen.sync/other"), new ContentValues()));
    provider.query(Uri.parse("content://com.brarofen.sync/other"), null, null, null, null);
  }
}
