/*
 * Stores a web download cache index in SQLite and maps its rows to and from Java objects. There
 * are three tables: pages, the resources that belong to each page through page_id, and strategies.
 * Each nested column class holds its table's column names, its content URI built from AUTHORITY,
 * its create statement, a Cursor constructor that reads one row, and generateContentValues helpers
 * that build rows for insert or update. The helper opens the database file under the cache root,
 * and creates, recreates or upgrades the tables there. File locations are derived from URLs: a
 * page maps to host/urlHash under the cache root, and each resource file sits in a page directory,
 * named by its own URL's hash.
 */
package com.brarofen.p4.webdownload.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.brarofen.phoenix.database.BaseDatabaseHelper;
import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.p4.webdownload.strategy.DynamicStrategy;
import com.brarofen.p4.webdownload.util.ProcessNameProvider;

import java.io.File;
import java.util.List;

import org.littleshoot.proxy.ProxyUtils;

/**
 * Opens the database at DATABASE_PATH under the cache root, so the index lives next to the cached
 * page directories it describes.
 */
public class WebDownloadDatabaseHelper extends BaseDatabaseHelper {

  static final String DATABASE_NAME = "webdownload.db";

  /**
   * onUpgrade migrates only from 1 to 2, so raising this value needs a matching step there.
   */
  private static final int DATABASE_VERSION = 2;

  /**
   * The three CONTENT_URI constants are built from this value when their classes initialize, and
   * the provider's matcher is built from it on first onCreate, so assigning it later does not
   * reach URIs or matchers that already exist.
   */
  public static String AUTHORITY = "com.brarofen.webdownload";

  private static final String DATABASE_PATH =
      ProcessNameProvider.getCacheRootPath() + File.separator + DATABASE_NAME;

  /**
   * Holds both the Page table's column constants and one row as an object; the cursor constructor
   * fills only the persisted fields.
   */
  public static class PageColumns implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.item.page";

    public static final String TABLE_NAME = "Page";

    static final String COLUMN_URL = "url";

    private static final String COLUMN_DIR = "dir";

    static final String COLUMN_DOWNLOADING = "downloading";

    static final String COLUMN_PAGE_TYPE = "type";

    private static final String COLUMN_STRATEGY_IDENTITY = "strategy_identity";

    private static final String COLUMN_STRATEGY_VERSION = "strategy_version";

    private static final String COLUMN_EXTRA = "extra";

    /**
     * A new row defaults to DOWNLOADING_VALUE through the column default, so it counts as in
     * progress until it is set to DOWNLOADED_VALUE.
     */
    static final int DOWNLOADING_VALUE = 1;

    static final int DOWNLOADED_VALUE = 0;

    public static final Uri CONTENT_URI = Uri.parse(
        new StringBuilder().append(ContentResolver.SCHEME_CONTENT).append("://")
            .append(AUTHORITY).append("/").append(TABLE_NAME).toString());

    /**
     * The cursor constructor looks up each of these columns by name, so a query that feeds it
     * should project at least this set.
     */
    static final String[] DEFAULT_SELECTIONS = {_ID, COLUMN_URL, COLUMN_DIR,
        COLUMN_STRATEGY_IDENTITY, COLUMN_STRATEGY_VERSION, COLUMN_DOWNLOADING, COLUMN_PAGE_TYPE,
        COLUMN_EXTRA,};

    /**
     * The type default and the nullable extra column must stay in step with the ALTER statements
     * in onUpgrade, so that fresh and upgraded databases end up with the same columns.
     */
    private static final String SQL_CREATE_STATEMENT =
        "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
        _ID + " INTEGER NOT NULL PRIMARY KEY," +
        COLUMN_URL + " TEXT NOT NULL," +
        COLUMN_STRATEGY_IDENTITY + " TEXT NOT NULL, " +
        COLUMN_STRATEGY_VERSION + " TEXT NOT NULL, " +
        COLUMN_DOWNLOADING + " INTEGER NOT NULL DEFAULT " + DOWNLOADING_VALUE + ", " +
        COLUMN_DIR + " TEXT NOT NULL, " +
        COLUMN_PAGE_TYPE + " INTEGER NOT NULL DEFAULT " + WebDownloadType.MUSIC.getTypeIndex() +
        ", " + COLUMN_EXTRA + " TEXT" + ")";

    public long id;

    public String url;

    public String dir;

    public boolean isDownloading;

    public int type;

    public String extra;

    public String strategyIdentity;

    public String strategyVersion;

    /**
     * These three links are neither read from the cursor nor written by generateContentValues, so
     * they stay null after loading until a caller sets them.
     */
    List<ResourceColumns> resourceColumnsList;

    StrategyColumn strategyColumn;

    DynamicStrategy dynamicStrategy;

    /**
     * Reads the row the cursor is currently positioned on; the caller must have moved the cursor
     * onto a row first.
     */
    PageColumns(Cursor cursor) {
      id = cursor.getLong(cursor.getColumnIndex(_ID));
      url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
      dir = cursor.getString(cursor.getColumnIndex(COLUMN_DIR));
      strategyIdentity = cursor.getString(cursor.getColumnIndex(COLUMN_STRATEGY_IDENTITY));
      strategyVersion = cursor.getString(cursor.getColumnIndex(COLUMN_STRATEGY_VERSION));
      int downloadingValue = cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOADING));
      // Any stored value other than 1 reads as finished.
      isDownloading = downloadingValue == DOWNLOADING_VALUE;
      type = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_TYPE));
      extra = cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA));
    }

    /**
     * Builds root/host/urlHash from the URL; pages with the same URL always resolve to the same
     * directory.
     */
    public static File getCacheDir(String url) {
      return new File(ProcessNameProvider.getCacheRootPath() + File.separator
          + getDirNameFromUrl(url));
    }

    /**
     * True only when that path exists and the process can read it; a path that is missing or
     * unreadable both give false.
     */
    public boolean available() {
      File file = getCacheFile();
      return file.exists() && file.canRead();
    }

    public File getCacheFile() {
      return getCacheDir(url);
    }

    /**
     * Relative path made of the host that ProxyUtils parses from the URL, then a separator, then
     * the decimal hash code of the full URL.
     */
    public static String getDirNameFromUrl(String url) {
      return ProxyUtils.parseHost(url) + File.separator + getFileNameFromUrl(url);
    }

    static ContentValues generateContentValues(PageColumns pageColumn) {
      ContentValues cv = new ContentValues();
      // A non-positive id is left out so that SQLite assigns the primary key on insert; a positive
      // id is written so the row keeps its existing key.
      if (pageColumn.id > 0) {
        cv.put(_ID, pageColumn.id);
      }
      cv.put(COLUMN_URL, pageColumn.url);
      cv.put(COLUMN_STRATEGY_VERSION, pageColumn.strategyVersion);
      cv.put(COLUMN_STRATEGY_IDENTITY, pageColumn.strategyIdentity);
      cv.put(COLUMN_DIR, pageColumn.dir);
      cv.put(COLUMN_DOWNLOADING, pageColumn.isDownloading);
      cv.put(COLUMN_PAGE_TYPE, pageColumn.type);
      cv.put(COLUMN_EXTRA, pageColumn.extra);
      return cv;
    }

    /**
     * Builds a row without _ID, so it suits new rows; type must not be null, because its index is
     * read here.
     */
    static ContentValues generateContentValues(String url, String identity, String version,
        String dir, boolean isDownloading, WebDownloadType type, String extra) {
      ContentValues cv = new ContentValues();
      cv.put(COLUMN_URL, url);
      cv.put(COLUMN_STRATEGY_VERSION, version);
      cv.put(COLUMN_STRATEGY_IDENTITY, identity);
      cv.put(COLUMN_DIR, dir);
      // Stores the flag as the same 1/0 values that the cursor constructor compares against.
      cv.put(COLUMN_DOWNLOADING, Integer.valueOf(isDownloading ? DOWNLOADING_VALUE
          : DOWNLOADED_VALUE));
      cv.put(COLUMN_PAGE_TYPE, type.getTypeIndex());
      cv.put(COLUMN_EXTRA, extra);
      return cv;
    }
  }

  /**
   * One cached file belonging to a page: pageId refers to the page's _ID, and the file's name is
   * derived from its own URL.
   */
  public static class ResourceColumns implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.item.resource";

    public static final String TABLE_NAME = "Resource";

    static final String COLUMN_URL = "url";

    static final String COLUMN_PAGE_ID = "page_id";

    static final String COLUMN_FILE_NAME = "file_name";

    static final String COLUMN_FUTURE_LISTENER_NAME = "future_listener";

    static final String COLUMN_REGULATION_INDEX = "regulation_index";

    static final String COLUMN_IS_MEDIA = "is_media";

    static final String COLUMN_MEDIA_INDEX = "media_index";

    static final String COLUMN_EXTRA = "extra";

    public static final Uri CONTENT_URI = Uri.parse(
        new StringBuilder().append(ContentResolver.SCHEME_CONTENT).append("://")
            .append(AUTHORITY).append("/").append(TABLE_NAME).toString());

    static final String[] DEFAULT_SELECTIONS = {_ID, COLUMN_URL, COLUMN_PAGE_ID, COLUMN_FILE_NAME,
        COLUMN_FUTURE_LISTENER_NAME, COLUMN_REGULATION_INDEX, COLUMN_IS_MEDIA, COLUMN_MEDIA_INDEX,
        COLUMN_EXTRA};

    /**
     * regulation_index defaults to -1 and is_media to 0 when an insert leaves them out.
     */
    private static final String SQL_CREATE_STATEMENT =
        "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
        _ID + " INTEGER NOT NULL PRIMARY KEY," +
        COLUMN_URL + " TEXT NOT NULL," +
        COLUMN_PAGE_ID + " INTEGER NOT NULL," +
        COLUMN_FILE_NAME + " TEXT NOT NULL," +
        COLUMN_FUTURE_LISTENER_NAME + " TEXT NOT NULL," +
        COLUMN_REGULATION_INDEX + " INTEGER DEFAULT -1, " +
        COLUMN_IS_MEDIA + " INTEGER DEFAULT 0," +
        COLUMN_MEDIA_INDEX + " INTEGER DEFAULT 0, " + COLUMN_EXTRA + " TEXT" + ")";

    public long id;

    public long pageId;

    public String url;

    public String fileName;

    public String futureListenerName;

    public int strategyIndex;

    public boolean isMedia;

    public int mediaIndex;

    public String extra;

    ResourceColumns(Cursor cursor) {
      id = cursor.getLong(cursor.getColumnIndex(_ID));
      pageId = cursor.getLong(cursor.getColumnIndex(COLUMN_PAGE_ID));
      url = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
      fileName = cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAME));
      futureListenerName = cursor.getString(cursor.getColumnIndex(COLUMN_FUTURE_LISTENER_NAME));
      // The regulation_index column is read into strategyIndex; both helpers below write it back
      // under that same column.
      strategyIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_REGULATION_INDEX));
      // Any positive stored value counts as media.
      isMedia = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_MEDIA)) > 0;
      mediaIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_MEDIA_INDEX));
      extra = cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA));
    }

    public static ContentValues generateContentValues(ResourceColumns resourceColumn) {
      ContentValues cv = new ContentValues();
      if (resourceColumn.id > 0) {
        cv.put(_ID, resourceColumn.id);
      }
      cv.put(COLUMN_URL, resourceColumn.url);
      cv.put(COLUMN_PAGE_ID, resourceColumn.pageId);
      cv.put(COLUMN_FILE_NAME, resourceColumn.fileName);
      cv.put(COLUMN_FUTURE_LISTENER_NAME, resourceColumn.futureListenerName);
      cv.put(COLUMN_REGULATION_INDEX, resourceColumn.strategyIndex);
      cv.put(COLUMN_IS_MEDIA, resourceColumn.isMedia ? 1 : 0);
      cv.put(COLUMN_MEDIA_INDEX, resourceColumn.mediaIndex);
      // A null extra is written as an empty string, so rows built here never hold NULL in extra
      // even though the column allows it.
      cv.put(COLUMN_EXTRA, resourceColumn.extra == null ? "" : resourceColumn.extra);
      return cv;
    }

    static ContentValues generateContentValues(String url, long pageId, String fileName,
        String futureListener, int strategyIndex, Boolean isMedia, int mediaIndex, String extra) {
      ContentValues cv = new ContentValues();
      cv.put(COLUMN_URL, url);
      cv.put(COLUMN_PAGE_ID, pageId);
      cv.put(COLUMN_FILE_NAME, fileName);
      cv.put(COLUMN_FUTURE_LISTENER_NAME, futureListener);
      cv.put(COLUMN_REGULATION_INDEX, strategyIndex);
      // A null isMedia leaves the column out: an insert then gets the default 0, and an update
      // keeps the stored value.
      if (isMedia != null) {
        cv.put(COLUMN_IS_MEDIA, isMedia ? 1 : 0);
      }
      cv.put(COLUMN_MEDIA_INDEX, mediaIndex);
      cv.put(COLUMN_EXTRA, extra == null ? "" : extra);
      return cv;
    }

    public File getCacheFile(String pageDirName) {
      return getCacheFile(pageDirName, url);
    }

    /**
     * Resolves root/pageDirName/urlHash, where pageDirName is a path relative to the cache root,
     * such as the one getDirNameFromUrl returns.
     */
    public static File getCacheFile(String pageDirName, String url) {
      return new File(ProcessNameProvider.getCacheRootPath() + File.separator +
          pageDirName, getFileNameFromUrl(url));
    }

    public boolean available(String pageDirName) {
      File targetFile = getCacheFile(pageDirName);
      boolean exists = targetFile.exists() && targetFile.canRead();
      // A readable target file is enough. For a non-media resource a missing file gives false
      // straight away, while a media resource also counts as present when a readable partial file
      // exists: for a target named N, that is N.download in the same directory.
      if (exists || !isMedia) {
        return exists;
      }
      File tempFile = new File(targetFile.getParent(), targetFile.getName() + ".download");
      return tempFile.exists() && tempFile.canRead();
    }
  }

  /**
   * One strategy record, holding an identity, a file name and a version, in the Strategy table.
   */
  public static class StrategyColumn implements BaseColumns {

    public static final String CONTENT_TYPE = "vnd.android.cursor.item.strategy";

    public static final String TABLE_NAME = "Strategy";

    static final String COLUMN_IDENTITY = "identity";

    static final String COLUMN_FILE_NAME = "file_name";

    static final String COLUMN_VERSION = "version";

    public static final Uri CONTENT_URI = Uri.parse(
        new StringBuilder().append(ContentResolver.SCHEME_CONTENT).append("://")
            .append(AUTHORITY).append("/").append(TABLE_NAME).toString());

    static final String[] DEFAULT_SELECTIONS = {_ID, COLUMN_IDENTITY, COLUMN_FILE_NAME,
        COLUMN_VERSION};

    private static final String SQL_CREATE_STATEMENT =
        "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
        _ID + " INTEGER NOT NULL PRIMARY KEY," +
        COLUMN_IDENTITY + " TEXT NOT NULL," +
        COLUMN_FILE_NAME + " TEXT NOT NULL," +
        COLUMN_VERSION + " TEXT NOT NULL" + ")";

    public long id;

    public String identity;

    public String fileName;

    public String version;

    public StrategyColumn(long id, String identity, String fileName, String version) {
      this.id = id;
      this.identity = identity;
      this.fileName = fileName;
      this.version = version;
    }

    public StrategyColumn(Cursor cursor) {
      id = cursor.getLong(cursor.getColumnIndex(_ID));
      identity = cursor.getString(cursor.getColumnIndex(COLUMN_IDENTITY));
      fileName = cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAME));
      version = cursor.getString(cursor.getColumnIndex(COLUMN_VERSION));
    }

    public static ContentValues generateContentValues(StrategyColumn strategyColumn) {
      ContentValues cv = new ContentValues();
      // Unlike the page and resource helpers, this one always writes _ID, even when it is 0.
      cv.put(_ID, strategyColumn.id);
      cv.put(COLUMN_IDENTITY, strategyColumn.identity);
      cv.put(COLUMN_FILE_NAME, strategyColumn.fileName);
      cv.put(COLUMN_VERSION, strategyColumn.version);
      return cv;
    }

    static ContentValues generateContentValues(String identity, String fileName, String version) {
      ContentValues cv = new ContentValues();
      cv.put(COLUMN_IDENTITY, identity);
      cv.put(COLUMN_FILE_NAME, fileName);
      cv.put(COLUMN_VERSION, version);
      return cv;
    }
  }

  public WebDownloadDatabaseHelper(Context context) {
    super(context, new File(DATABASE_PATH), DATABASE_VERSION);
  }

  /**
   * Uses the decimal String.hashCode of the whole URL, which can be negative; for example, a hash
   * of -42 gives "-42".
   */
  private static String getFileNameFromUrl(String url) {
    return String.valueOf(url.hashCode());
  }

  /**
   * Drops and recreates all three tables, which discards every stored row, then stamps the current
   * version; onCreate and onDowngrade both use it.
   */
  private void initDatabase(SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS " + PageColumns.TABLE_NAME);
    db.execSQL(PageColumns.SQL_CREATE_STATEMENT);
    db.execSQL("DROP TABLE IF EXISTS " + ResourceColumns.TABLE_NAME);
    db.execSQL(ResourceColumns.SQL_CREATE_STATEMENT);
    db.execSQL("DROP TABLE IF EXISTS " + StrategyColumn.TABLE_NAME);
    db.execSQL(StrategyColumn.SQL_CREATE_STATEMENT);
    db.setVersion(DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    initDatabase(db);
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // A downgrade does not migrate anything; it wipes the cache index and rebuilds the current
    // schema.
    initDatabase(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only the step from version 1 to 2 changes the schema; any other version pair leaves it as it
    // is. The page type column gets a non-null default because SQLite needs one to add a NOT NULL
    // column to a table that already has rows.
    if (newVersion == 2 && oldVersion == 1) {
      db.execSQL("ALTER TABLE " + PageColumns.TABLE_NAME + " ADD COLUMN " +
          PageColumns.COLUMN_PAGE_TYPE + " INTEGER NOT NULL DEFAULT " +
          WebDownloadType.MUSIC.getTypeIndex());
      db.execSQL("ALTER TABLE " + PageColumns.TABLE_NAME + " ADD COLUMN " +
          PageColumns.COLUMN_EXTRA + " TEXT");
      db.execSQL("ALTER TABLE " + ResourceColumns.TABLE_NAME + " ADD COLUMN " +
          ResourceColumns.COLUMN_EXTRA + " TEXT");
    }
  }
}
