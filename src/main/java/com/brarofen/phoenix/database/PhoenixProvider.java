/*
 * Serves several SQLite tables through a ContentProvider, routing each URI via uriMatcher to a
 * table and, for item URIs, to one row chosen by the trailing number. delete, update and query add
 * that id condition to the caller's selection, while insert treats list and item URIs alike and
 * appends the new row id to the given URI. Change notifications are sent only for image_folders,
 * always on FOLDERS_URI. applyBatch wraps operations in one transaction on the database from
 * DatabaseHelper, obtained in onCreate.
 */
package com.brarofen.phoenix.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;

public class PhoenixProvider extends ContentProvider {

  /**
   * Three authorities are served: the image one, the photosync one and the sync one; each table
   * URI is a path under one of them.
   */
  public static final Uri IMAGE_URI = Uri.parse("content://com.brarofen.image");

  public static final Uri FOLDERS_URI = Uri.withAppendedPath(IMAGE_URI, "folders");

  public static final Uri PHOTOSYNC_URI = Uri.parse("content://com.brarofen.photosync");

  public static final Uri PHOTOS_URI = Uri.withAppendedPath(PHOTOSYNC_URI, "photos");
  
  public static final Uri SYNC_URI = Uri.parse("content://com.brarofen.sync");
  
  public static final Uri TOKEN_URI = Uri.withAppendedPath(SYNC_URI, "token");
  
  public static final Uri SMS_URI = Uri.withAppendedPath(SYNC_URI, "sms");

  public static final Uri CONTACT_URI = Uri.withAppendedPath(SYNC_URI, "contact");

  public static final Uri CLOUD_CONTACT_URI = Uri.withAppendedPath(SYNC_URI, "cloudContact");

  /**
   * Match codes only need to be distinct; each item code is its list code plus one.
   */
  private static final int FOLDERS = 3;
  private static final int FOLDERS_ID = 4;
  private static final int PHOTOSYNC = 9;
  private static final int PHOTOSYNC_ID = 10;
  private static final int TOKEN = 7;
  private static final int TOKEN_ID = 8;
  private static final int SMSSYNC = 11;
  private static final int SMSSYNC_ID = 12;
  private static final int CONTACTSYNC = 13;
  private static final int CONTACTSYNC_ID = 14;
  private static final int CLOUDCONTACTSYNC = 15;
  private static final int CLOUDCONTACTSYNC_ID = 16;
  
  /**
   * Unregistered URIs match NO_MATCH, which delete, update, getType and query reject with an
   * exception, while insert ignores it and returns null.
   */
  private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    // "#" matches only a numeric segment, so "folders/abc" matches nothing.
    uriMatcher.addURI("com.brarofen.image", "folders", FOLDERS);
    uriMatcher.addURI("com.brarofen.image", "folders/#", FOLDERS_ID);
    uriMatcher.addURI("com.brarofen.photosync", "photos/#", PHOTOSYNC_ID);
    uriMatcher.addURI("com.brarofen.photosync", "photos", PHOTOSYNC);
    uriMatcher.addURI("com.brarofen.sync", "token", TOKEN);
    uriMatcher.addURI("com.brarofen.sync", "token/#", TOKEN_ID);
    uriMatcher.addURI("com.brarofen.sync", "sms", SMSSYNC);
    uriMatcher.addURI("com.brarofen.sync", "sms/#", SMSSYNC_ID);
    uriMatcher.addURI("com.brarofen.sync", "contact", CONTACTSYNC);
    uriMatcher.addURI("com.brarofen.sync", "contact/#", CONTACTSYNC_ID);
    uriMatcher.addURI("com.brarofen.sync", "cloudContact", CLOUDCONTACTSYNC);
    uriMatcher.addURI("com.brarofen.sync", "cloudContact/#", CLOUDCONTACTSYNC_ID);
  }

  private DatabaseHelper dbHelper;

  /**
   * Passing false for syncToNetwork sends the change to local observers without requesting a
   * network sync.
   */
  private void notifyFoldersChanged() {
    getContext().getContentResolver().notifyChange(FOLDERS_URI, null, false);
  }

  /**
   * super.applyBatch calls this provider's insert, update and delete for each operation, so all of
   * them join this one transaction. Any exception rolls the whole batch back, and null is returned
   * instead of the exception propagating.
   */
  @Override
  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    db.beginTransaction();
    ContentProviderResult[] results = null;
    try {
      results = super.applyBatch(operations);
      db.setTransactionSuccessful();
      return results;
    } catch (Exception ex) {
      return null;
    } finally {
      db.endTransaction();
    }

  }

  /**
   * Returns the number of rows deleted; of all the paths, only the whole-folders delete sends a
   * notification.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    int count = 0;

    switch (uriMatcher.match(uri)) {
    case FOLDERS:
      count = db.delete("image_folders", selection, selectionArgs);
      if (count > 0) {
        notifyFoldersChanged();
      }
      break;
    case FOLDERS_ID:
      // The "#" match guarantees the last segment is digits, so "folders/5" appends "_id=5" to the
      // caller's selection.
      count = db.delete("image_folders",
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment()), selectionArgs);
      break;
    case TOKEN:
      count = db.delete("token_sync", selection, selectionArgs);
      break;
    // Token rows are addressed by data_id, not _id, in delete, update and query alike.
    case TOKEN_ID:
      count = db.delete("token_sync",
          SelectionBuilder.appendSelection(selection, "data_id="
              + uri.getLastPathSegment()), selectionArgs);
      break;
    case PHOTOSYNC:
      count = db.delete("photo_sync", selection, selectionArgs);
      break;
    case PHOTOSYNC_ID:
      count = db.delete("photo_sync",
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment()), selectionArgs);
      break;
    case SMSSYNC:
      count = db.delete("sms_sync", selection, selectionArgs);
      break;
    case SMSSYNC_ID:
      count = db.delete("sms_sync",
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment()), selectionArgs);
      break;
    case CONTACTSYNC:
      count = db.delete("contact_sync", selection, selectionArgs);
      break;
    case CONTACTSYNC_ID:
      count = db.delete("contact_sync",
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment()), selectionArgs);
      break;
    case CLOUDCONTACTSYNC:
      count = db.delete("cloud_contact_sync", selection, selectionArgs);
      break;
    case CLOUDCONTACTSYNC_ID:
      count = db.delete("cloud_contact_sync",
          SelectionBuilder.appendSelection(selection,
              "_id=" + uri.getLastPathSegment()),
          selectionArgs);
      break;
    default:
      throw new UnsupportedOperationException("Cannot delete that URL: " + uri);
    }

    return count;
  }

  /**
   * Returns a dir type for list URIs and an item type for single-row URIs.
   */
  @Override
  public String getType(Uri uri) {
    switch (uriMatcher.match(uri)) {
    case FOLDERS:
      return "vnd.pmp.cursor.dir/image_folders";
    case FOLDERS_ID:
      return "vnd.pmp.cursor.item/image_folder";
    case PHOTOSYNC:
      return "vnd.pmp.cursor.dir/photosync";
    case PHOTOSYNC_ID:
      return "vnd.pmp.cursor.item/photosync";
    case TOKEN:
      return "vnd.pmp.cursor.dir/token";
    case TOKEN_ID:
      return "vnd.pmp.cursor.item/token";
    case SMSSYNC:
      return "vnd.pmp.cursor.dir/smssync";
    case SMSSYNC_ID:
      return "vnd.pmp.cursor.item/smssync";
    case CONTACTSYNC:
      return "vnd.pmp.cursor.dir/contactsync";
    case CONTACTSYNC_ID:
      return "vnd.pmp.cursor.item/contactsync";
    case CLOUDCONTACTSYNC:
      return "vnd.pmp.cursor.dir/cloudContactsync";
    case CLOUDCONTACTSYNC_ID:
      return "vnd.pmp.cursor.item/cloudContactsync";
    default:
      throw new IllegalArgumentException("Unknown URI: " + uri);
    }
  }

  /**
   * Returns null when nothing matched or when SQLiteDatabase.insert returns -1 on failure. The id
   * is appended to the URI as given: inserting via "photos" yields "photos/42", while via
   * "photos/7" it yields "photos/7/42".
   */
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Uri resultUri = null;
    int uriType = uriMatcher.match(uri);
    SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
    long id = 0;
    switch (uriType) {
    case FOLDERS:
    case FOLDERS_ID:
      id = sqlDB.insert("image_folders", null, values);
      if (id > 0) {
        notifyFoldersChanged();
        resultUri = ContentUris.withAppendedId(uri, id);
      }
      break;
    case PHOTOSYNC:
    case PHOTOSYNC_ID:
      id = sqlDB.insert("photo_sync", null, values);
      if (id > 0) {
        resultUri = ContentUris.withAppendedId(uri, id);
      }
      break;
    case TOKEN:
    case TOKEN_ID:
      id = sqlDB.insert("token_sync", null, values);
      if (id > 0) {
        resultUri = ContentUris.withAppendedId(uri, id);
      }
      break;
    case SMSSYNC:
    case SMSSYNC_ID:
      id = sqlDB.insert("sms_sync", null, values);
      if (id > 0) {
        resultUri = ContentUris.withAppendedId(uri, id);
      }
      break;
    case CONTACTSYNC:
    case CONTACTSYNC_ID:
      id = sqlDB.insert("contact_sync", null, values);
      if (id > 0) {
        resultUri = ContentUris.withAppendedId(uri, id);
      }
      break;
    case CLOUDCONTACTSYNC:
    case CLOUDCONTACTSYNC_ID:
      id = sqlDB.insert("cloud_contact_sync", null, values);
      if (id > 0) {
        resultUri = ContentUris.withAppendedId(uri, id);
      }
      break;
    }
    return resultUri;
  }

  @Override
  public boolean onCreate() {
    // Only stores the helper; the database itself is opened on first access in the other methods.
    dbHelper = DatabaseHelper.getInstance(getContext());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    switch (uriMatcher.match(uri)) {
    case FOLDERS:
      queryBuilder.setTables("image_folders");
      break;
    case FOLDERS_ID:
      queryBuilder.setTables("image_folders");
      queryBuilder.appendWhere("image_folders._id=");
      queryBuilder.appendWhere(uri.getPathSegments().get(1));
      break;
    case PHOTOSYNC:
      queryBuilder.setTables("photo_sync");
      break;
    case PHOTOSYNC_ID:
      queryBuilder.setTables("photo_sync");
      queryBuilder.appendWhere("photo_sync._id=");
      queryBuilder.appendWhere(uri.getPathSegments().get(1));
      break;
    case TOKEN:
      queryBuilder.setTables("token_sync");
      break;
    case TOKEN_ID:
      queryBuilder.setTables("token_sync");
      queryBuilder.appendWhere("token_sync.data_id=");
      queryBuilder.appendWhere(uri.getPathSegments().get(1));
      break;
    case SMSSYNC:
      queryBuilder.setTables("sms_sync");
      break;
    case SMSSYNC_ID:
      queryBuilder.setTables("sms_sync");
      queryBuilder.appendWhere("sms_sync._id=");
      queryBuilder.appendWhere(uri.getPathSegments().get(1));
      break;
    case CONTACTSYNC:
      queryBuilder.setTables("contact_sync");
      break;
    case CONTACTSYNC_ID:
      queryBuilder.setTables("contact_sync");
      queryBuilder.appendWhere("contact_sync._id=");
      queryBuilder.appendWhere(uri.getPathSegments().get(1));
      break;
    case CLOUDCONTACTSYNC:
      queryBuilder.setTables("cloud_contact_sync");
      break;
    case CLOUDCONTACTSYNC_ID:
      queryBuilder.setTables("cloud_contact_sync");
      queryBuilder.appendWhere("cloud_contact_sync._id=");
      queryBuilder.appendWhere(uri.getPathSegments().get(1));
      break;
    default:
      throw new IllegalArgumentException("Unknown URL " + uri);
    }
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor =
        queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
    return cursor;
  }

  /**
   * Each branch sets the table and, for item URIs, narrows the selection, so a single update call
   * serves every path.
   */
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();

    int count = 0;
    String table;

    switch (uriMatcher.match(uri)) {
    case FOLDERS:
      table = "image_folders";
      break;

    case FOLDERS_ID:
      table = "image_folders";
      selection =
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment());
      break;
    case TOKEN:
      table = "token_sync";
      break;

    case TOKEN_ID:
      table = "token_sync";
      selection =
          SelectionBuilder.appendSelection(selection, "data_id="
              + uri.getLastPathSegment());
      break;
    case PHOTOSYNC:
      table = "photo_sync";
      break;

    case PHOTOSYNC_ID:
      table = "photo_sync";
      selection =
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment());
      break;
    case SMSSYNC:
      table = "sms_sync";
      break;

    case SMSSYNC_ID:
      table = "sms_sync";
      selection =
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment());
      break;
    case CLOUDCONTACTSYNC:
      table = "cloud_contact_sync";
      break;

    case CLOUDCONTACTSYNC_ID:
      table = "cloud_contact_sync";
      selection =
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment());
      break;
    case CONTACTSYNC:
      table = "contact_sync";
      break;

    case CONTACTSYNC_ID:
      table = "contact_sync";
      selection =
          SelectionBuilder.appendSelection(selection, "_id="
              + uri.getLastPathSegment());
      break;
    default:
      throw new UnsupportedOperationException("Cannot update URL: " + uri);
    }

    // table is always assigned here, because the default branch throws.
    count = db.update(table, values, selection, selectionArgs);
    // Notifies for both list and item updates of image_folders, as long as at least one row
    // changed.
    if (count > 0 && table.equalsIgnoreCase("image_folders")) {
      notifyFoldersChanged();
    }
    return count;
  }

}
