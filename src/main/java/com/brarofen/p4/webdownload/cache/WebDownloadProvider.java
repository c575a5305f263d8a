/*
 * Publishes the three cache tables through a ContentProvider. A request URI is matched either to a
 * whole table (Table) or to one row (Table/#), mapped to its table name, and for row URIs the id
 * is added to the selection. Every insert, delete or update that touches at least one row notifies
 * observers of that table's CONTENT_URI. The URI matcher is static and is built in onCreate, so
 * onCreate must run before any of the other methods.
 */
package com.brarofen.p4.webdownload.cache;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.webdownload.util.ConfigStore;

public class WebDownloadProvider extends ContentProvider {

  private WebDownloadDatabaseHelper databaseHelper;

  /**
   * Shared by all provider instances and built only once, by the first onCreate.
   */
  private static UriMatcher uriMatcher;

  /**
   * Odd codes match a whole table and even codes match a single row (Table/#) of that same table.
   */
  private static final int PAGES = 1;
  private static final int PAGE_ID = 2;
  private static final int RESOURCES = 3;
  private static final int RESOURCE_ID = 4;
  private static final int STRATEGIES = 5;
  private static final int STRATEGY_ID = 6;

  private static boolean initialized = false;

  @Override
  public boolean onCreate() {
    // In debug builds, creation fails fast unless the static initialized flag has been set;
    // release builds skip this check.
    if (GlobalConfig.isDebug() && !initialized) {
      throw new IllegalStateException("must call init method in a class initializer");
    }
    databaseHelper = new WebDownloadDatabaseHelper(getContext());
    if (uriMatcher == null) {
      uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
      uriMatcher.addURI(WebDownloadDatabaseHelper.AUTHORITY, WebDownloadDatabaseHelper.PageColumns.TABLE_NAME, PAGES);
      uriMatcher.addURI(WebDownloadDatabaseHelper.AUTHORITY, WebDownloadDatabaseHelper.PageColumns.TABLE_NAME + "/#", PAGE_ID);
      uriMatcher.addURI(WebDownloadDatabaseHelper.AUTHORITY, WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME, RESOURCES);
      uriMatcher.addURI(WebDownloadDatabaseHelper.AUTHORITY, WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME + "/#", RESOURCE_ID);
      uriMatcher.addURI(WebDownloadDatabaseHelper.AUTHORITY, WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME, STRATEGIES);
      uriMatcher.addURI(WebDownloadDatabaseHelper.AUTHORITY, WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME + "/#", STRATEGY_ID);
    }
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // For a row URI, the id filter is added with appendWhere, and SQLiteQueryBuilder combines it
    // with the caller's selection; for example, Page/7 queries Page with Page._id=7 in addition to
    // any selection.
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    switch (uriMatcher.match(uri)) {
      case PAGES:
        qb.setTables(WebDownloadDatabaseHelper.PageColumns.TABLE_NAME);
        break;
      case PAGE_ID:
        qb.setTables(WebDownloadDatabaseHelper.PageColumns.TABLE_NAME);
        qb.appendWhere(new StringBuilder().append(WebDownloadDatabaseHelper.PageColumns.TABLE_NAME)
            .append(".").append(WebDownloadDatabaseHelper.PageColumns._ID)
            .append("=").toString());
        // Segment 0 is the table name, so segment 1 is the row id.
        qb.appendWhere(uri.getPathSegments().get(1));
        break;
      case RESOURCES:
        qb.setTables(WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME);
        break;
      case RESOURCE_ID:
        qb.setTables(WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME);
        qb.appendWhere(new StringBuilder().append(WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME)
            .append(".").append(WebDownloadDatabaseHelper.ResourceColumns._ID)
            .append("=").toString());
        qb.appendWhere(uri.getPathSegments().get(1));
        break;
      case STRATEGIES:
        qb.setTables(WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME);
        break;
      case STRATEGY_ID:
        qb.setTables(WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME);
        qb.appendWhere(new StringBuilder().append(WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME)
            .append(".").append(WebDownloadDatabaseHelper.StrategyColumn._ID)
            .append("=").toString());
        qb.appendWhere(uri.getPathSegments().get(1));
        break;
    }

    // Queries use the readable database, with no grouping, having clause or limit.
    SQLiteDatabase db = databaseHelper.getReadableDatabase();
    Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    String type = null;
    switch (uriMatcher.match(uri)) {
      case PAGES:
        type = "vnd.pmp.cursor.dir/pages";
        break;
      case PAGE_ID:
        type = "vnd.pmp.cursor.item/page";
        break;
      case RESOURCES:
        type = "vnd.pmp.cursor.dir/resources";
        break;
      case RESOURCE_ID:
        type = "vnd.pmp.cursor.item/resource";
        break;
      case STRATEGIES:
        type = "vnd.pmp.cursor.dir/strategies";
        break;
      case STRATEGY_ID:
        type = "vnd.pmp.cursor.item/strategy";
        break;
      default:
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }
    return type;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Table and row URIs both insert into their table; a URI that matches nothing returns null
    // without writing anything.
    Uri resultUri = null;
    SQLiteDatabase db = databaseHelper.getWritableDatabase();
    switch (uriMatcher.match(uri)) {
      case PAGES:
      case PAGE_ID:
        String tableName = WebDownloadDatabaseHelper.PageColumns.TABLE_NAME;
        long pageId = db.insert(tableName, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so only a positive id triggers a
        // notification and produces a result URI, which is the request URI with that id appended;
        // for example, Page with new id 12 gives Page/12.
        if (pageId > 0) {
          notifyPageChanged();
          resultUri = ContentUris.withAppendedId(uri, pageId);
        }
        break;
      case RESOURCES:
      case RESOURCE_ID:
        tableName = WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME;
        long resourceId = db.insert(tableName, null, values);
        if (resourceId > 0) {
          notifyResourceChanged();
          resultUri = ContentUris.withAppendedId(uri, resourceId);
        }
        break;
      case STRATEGIES:
      case STRATEGY_ID:
        tableName = WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME;
        long strategyId = db.insert(tableName, null, values);
        if (strategyId > 0) {
          notifyStrategyChanged();
          resultUri = ContentUris.withAppendedId(uri, strategyId);
        }
        break;
    }
    return resultUri;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    SQLiteDatabase db = databaseHelper.getWritableDatabase();
    int count = 0;
    switch (uriMatcher.match(uri)) {
      case PAGES:
        count = db.delete(WebDownloadDatabaseHelper.PageColumns.TABLE_NAME, selection,
            selectionArgs);
        if (count > 0) {
          notifyPageChanged();
        }
        break;
      case PAGE_ID:
        // The last path segment is the numeric id that the # pattern matched.
        String segment = uri.getLastPathSegment();
        selection = ConfigStore.concatWhere(selection, WebDownloadDatabaseHelper.PageColumns._ID
            + "=" + segment);
        count = db.delete(WebDownloadDatabaseHelper.PageColumns.TABLE_NAME, selection,
            selectionArgs);
        if (count > 0) {
          notifyPageChanged();
        }
        break;
      case RESOURCES:
        count = db.delete(WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME, selection,
            selectionArgs);
        if (count > 0) {
          notifyResourceChanged();
        }
        break;
      case RESOURCE_ID:
        segment = uri.getLastPathSegment();
        selection = ConfigStore.concatWhere(selection, WebDownloadDatabaseHelper.ResourceColumns._ID
            + "=" + segment);
        count = db.delete(WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME, selection,
            selectionArgs);
        if (count > 0) {
          notifyResourceChanged();
        }
        break;
      case STRATEGIES:
        count = db.delete(WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME, selection,
            selectionArgs);
        if (count > 0) {
          notifyStrategyChanged();
        }
        break;
      case STRATEGY_ID:
        segment = uri.getLastPathSegment();
        selection = ConfigStore.concatWhere(selection, WebDownloadDatabaseHelper.StrategyColumn._ID
            + "=" + segment);
        count = db.delete(WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME, selection,
            selectionArgs);
        if (count > 0) {
          notifyStrategyChanged();
        }
        break;
      default:
        // Unlike query and insert, delete rejects URIs it does not recognize.
        throw new UnsupportedOperationException("Cannot delete that URL: " + uri);
    }
    return count;
  }

  private void notifyPageChanged() {
    // Notifies the table URI even when only one row changed, with no observer excluded and no
    // network sync requested.
    this.getContext().getContentResolver().notifyChange(
        WebDownloadDatabaseHelper.PageColumns.CONTENT_URI, null, false);
  }

  private void notifyResourceChanged() {
    this.getContext().getContentResolver().notifyChange(
        WebDownloadDatabaseHelper.ResourceColumns.CONTENT_URI, null, false);
  }

  private void notifyStrategyChanged() {
    this.getContext().getContentResolver().notifyChange(
        WebDownloadDatabaseHelper.StrategyColumn.CONTENT_URI, null, false);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    SQLiteDatabase db = databaseHelper.getWritableDatabase();
    int count = 0;
    String segment = null;
    String tableName = null;
    int match = uriMatcher.match(uri);
    switch (match) {
      case PAGES:
        tableName = WebDownloadDatabaseHelper.PageColumns.TABLE_NAME;
        break;
      case PAGE_ID:
        segment = uri.getLastPathSegment();
        tableName = WebDownloadDatabaseHelper.PageColumns.TABLE_NAME;
        selection = ConfigStore.concatWhere(selection, WebDownloadDatabaseHelper.PageColumns._ID
            + "=" + segment);
        break;
      case RESOURCES:
        tableName = WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME;
        break;
      case RESOURCE_ID:
        segment = uri.getLastPathSegment();
        tableName = WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME;
        selection = ConfigStore.concatWhere(selection, WebDownloadDatabaseHelper.ResourceColumns._ID
            + "=" + segment);
        break;
      case STRATEGIES:
        tableName = WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME;
        break;
      case STRATEGY_ID:
        segment = uri.getLastPathSegment();
        tableName = WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME;
        selection = ConfigStore.concatWhere(selection, WebDownloadDatabaseHelper.StrategyColumn._ID
            + "=" + segment);
        break;
      default:
        throw new UnsupportedOperationException("Cannot update URL: " + uri);
    }

    // tableName is always set here, because the default case throws before this line.
    count = db.update(tableName, values, selection, selectionArgs);
    if (count > 0) {
      // The table name is compared without regard to case to pick the notifier; a count of 0
      // notifies no one.
      if (tableName.equalsIgnoreCase(WebDownloadDatabaseHelper.PageColumns.TABLE_NAME)) {
        notifyPageChanged();
      } else if (tableName.equalsIgnoreCase(WebDownloadDatabaseHelper.ResourceColumns.TABLE_NAME)) {
        notifyResourceChanged();
      } else if (tableName.equalsIgnoreCase(WebDownloadDatabaseHelper.StrategyColumn.TABLE_NAME)) {
        notifyStrategyChanged();
      }
    }
    return count;
  }
}
