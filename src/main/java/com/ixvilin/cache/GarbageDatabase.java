/*
 * Stores scan results and configuration in one SQLite database, "ixvilin.db", whose schema comes
 * from running the asset script init.sql. Scanned files and directories go to tb_file. Garbage
 * definitions go to tb_garbage_bean, with per-tag refresh times in tb_garbage_cache. Ignored items
 * go to tb_ignored_garbage, downloaded configuration to the content type, label and white list
 * tables, and memory clean times to tb_mem_clean_time. Several writers stamp rows with
 * lastUpdated, so the delete methods can later drop rows that a newer pass did not write again.
 * Callers that need several writes to succeed or fail together wrap them in beginTransaction,
 * markTransactionSuccessful and endTransaction on one thread.
 */
package com.ixvilin.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.config.ConfigData;
import com.ixvilin.config.LabelItem;
import com.ixvilin.config.WhiteListItem;
import com.ixvilin.utils.FileHashUtils;
import com.ixvilin.utils.FileUtils;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StringArrayThreadLocal;
import com.brarofen.base.utils.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Database access, including general garbage, ignored garbage, configurations,
 * scanned files and memory clean times.
 */
class GarbageDatabase extends SQLiteOpenHelper implements CacheStorage {

    /**
     * These are one-column projections, and each query using them reads column 0 of its cursor.
     */
    private static final String[] idColumns = new String[] { "id" };
    private static final String[] tagColumns = new String[] { "tag" };
    private static final String[] pathColumns = new String[] { "path" };
    private static final String[] lastUpdatedColumns = new String[] { "lastUpdated" };
    private static final String[] latestModificationColumns =
            new String[] { "latestModification" };
    /**
     * Column order here is the contract with readGarbageBean, which reads these by index 0 to 16.
     * Adding, removing or reordering a name needs the matching change there.
     */
    private static final String[] beanColumns =
            new String[] { "id", "contentType", "latestModification", "deleted", "pathType",
                    "regPkgName", "subPath", "subPathLevel", "flag", "appName", "title", "desc",
                    "alertInfo", "simpleAlertInfo", "rootPathEncrypted", "pathEncrypted",
                    "pkgNameEncrypted" };
    /**
     * readContentType reads these by index, so this order must match that method's indices 0 to 7.
     */
    private static final String[] contentTypeColumns =
            new String[] { "id", "adviceLevel", "labelId", "orderType", "rank", "title", "desc",
                    "alertInfo" };
    /**
     * Supplies the selection argument arrays. Every caller writes all the slots it requests before
     * passing the array to a query or delete.
     */
    private static final StringArrayThreadLocal stringArrayPool =
            new StringArrayThreadLocal();
    /**
     * Gives each thread one ContentValues, which obtainValues clears before handing out. A caller
     * must finish its insert before the same thread calls obtainValues again, or the second call
     * wipes the first one's values.
     */
    private static final ThreadLocal<ContentValues> contentValuesHolder =
            new ContentValuesThreadLocal();

    GarbageDatabase() {
        // Uses the application context and schema version 1. SQLiteOpenHelper calls onCreate on
        // first open, and calls onUpgrade only if this number is raised above the stored version.
        super(IxviLinApplication.getInstance(), "ixvilin.db", null, 1);
    }

    /**
     * The three OrDefault helpers map SQL NULL to a default chosen by the caller. This lets
     * nullable columns keep distinct fallbacks, such as subPath falling back to an empty string.
     */
    private static String getStringOrDefault(Cursor cursor, int column, String def) {
        return cursor.isNull(column) ? def : cursor.getString(column);
    }

    private static int getIntOrDefault(Cursor cursor, int column, int def) {
        return cursor.isNull(column) ? def : cursor.getInt(column);
    }

    private static long getLongOrDefault(Cursor cursor, int column, long def) {
        return cursor.isNull(column) ? def : cursor.getLong(column);
    }

    /**
     * Splits the script into statements by line. Text after "--" on a line is dropped, and lines
     * are gathered until one ends with ';', then that block runs through execSQL, which takes one
     * statement at a time. For example, the lines "CREATE TABLE t (", "id INTEGER -- key" and ");"
     * run as one statement with the comment removed.
     */
    private void executeScript(SQLiteDatabase db, String script) {
        StringBuilder sb = null;
        for (String line : script.split("\n")) {
            // remove comments
            int idx = line.indexOf("--");
            if (idx >= 0) {
                line = line.substring(0, idx);
            }
            // The builder is created lazily and set back to null after each execution, so every
            // statement starts from an empty buffer.
            if (sb == null) {
                sb = new StringBuilder(1024);
            }
            sb.append(line).append('\n');
            // The semicolon must be the last character left after comment removal. A line without
            // one is carried into the next statement.
            if (line.endsWith(";")) {
                db.execSQL(sb.toString());
                sb = null;
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so the whole script either builds
        // the schema or leaves no tables.
        String script = FileUtils.readAssetString("init.sql");
        Logger.log("sql: \n%s", script);
        executeScript(db, script);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade reruns the same init script, so what init.sql does to existing tables decides
        // what survives a version change.
        String script = FileUtils.readAssetString("init.sql");
        Logger.log("upgrade sql:\n%s", script);
        executeScript(db, script);
    }

    @Override
    public void deleteFilesUnderPrefix(String prefix) {
        // LIKE treats the prefix as a pattern. The appended '%' matches everything below it, and
        // any '%' or '_' already in the prefix also acts as a wildcard. SQLite's LIKE also ignores
        // ASCII case by default.
        String[] args = stringArrayPool.getArray(1);
        args[0] = prefix + "%";
        getWritableDatabase().delete("tb_file", "path like ?", args);
    }

    @Override
    public void beginTransaction() {
        // These three methods wrap SQLiteDatabase transactions. Writes between begin and end are
        // committed only if markTransactionSuccessful ran first; otherwise endTransaction rolls
        // them back. All three must run on the same thread.
        getWritableDatabase().beginTransaction();
    }

    @Override
    public void markTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    @Override
    public long insertCacheTag(String tag, long lastUpdated) {
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        ContentValues values = obtainValues();
        values.put("tag", tag);
        values.put("lastUpdated", lastUpdated);
        return getWritableDatabase().insert(
                "tb_garbage_cache", null, values);
    }

    /**
     * Directory and file rows differ only in isDir, which saveSizes and saveList filter on.
     * lastUpdated is the stamp that deleteFilesUpdatedBefore compares against.
     */
    @Override
    public long insertDirectory(String path, long size, long dirModified, long lastUpdated) {
        ContentValues values = obtainValues();
        values.put("path", path);
        values.put("size", size);
        // The dirModified argument is stored in the lastModify column.
        values.put("lastModify", dirModified);
        values.put("lastUpdated", lastUpdated);
        values.put("isDir", 1);
        return getWritableDatabase().insert("tb_file", null, values);
    }

    @Override
    public long insertFile(String path, long size, long dirModified, long lastUpdated) {
        ContentValues values = obtainValues();
        values.put("path", path);
        values.put("size", size);
        values.put("lastModify", dirModified);
        values.put("lastUpdated", lastUpdated);
        values.put("isDir", 0);
        return getWritableDatabase().insert("tb_file", null, values);
    }

    @Override
    public void saveFlag(String fullPath, boolean deleteAll) {
        // The path on disk is removed only when deleteAll is set. The tb_file row with exactly
        // this path is removed either way, while rows for paths beneath it stay.
        if (deleteAll) {
            FileUtils.deletePath(fullPath);
        }
        String[] args = stringArrayPool.getArray(1);
        args[0] = fullPath;
        getWritableDatabase().delete("tb_file", "path = ?", args);
    }

    @Override
    public void saveSizes(long minSize, List<String> fileList) {
        // Appends the paths of non-directory rows whose size is above minSize, without clearing
        // fileList first.
        String[] args = stringArrayPool.getArray(1);
        args[0] = Long.toString(minSize);
        Cursor c = getReadableDatabase().query(
                "tb_file", pathColumns, "size > ? AND isDir = 0", args, null, null, null);
        try {
            while (c.moveToNext()) {
                fileList.add(c.getString(0));
            }
        } finally {
            c.close();
        }
    }

    @Override
    public void collectPaths(int contentType, List<String> folders) {
        String[] args = stringArrayPool.getArray(1);
        args[0] = Integer.toString(contentType);
    }

    @Override
    public void saveList(String extension, List<String> fileList) {
        String[] args = stringArrayPool.getArray(1);
        // The pattern requires the path to end with a dot and the extension, ignoring case.
        // Extension "jpg" gives "%.jpg", which matches "/a/B.JPG" but not "/a/jpg".
        args[0] = "%." + extension;
        Cursor cursor = getReadableDatabase()
                .rawQuery("SELECT path FROM tb_file WHERE isDir = 0 AND path like ?" +
                                " COLLATE NOCASE", args);
        try {
            while (cursor.moveToNext()) {
                fileList.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void saveGroups(String pkgName, SparseArray<CacheRecord> groupBeans) {
        // Rows hold the package name only in encrypted form, so the lookup key is encrypted the
        // same way. Only pathType 1 and 4 are selected.
        String[] args = stringArrayPool.getArray(3);
        args[0] = EncryptUtils.encryptPackageName(pkgName);
        args[1] = Integer.toString(1);
        args[2] = Integer.toString(4);
        Cursor cursor = getReadableDatabase().query("tb_garbage_bean", beanColumns,
                "pkgNameEncrypted = ? AND pathType in (?, ?)", args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                CacheRecord result = readGarbageBean(cursor);
                // The map is keyed by bean id, so a later row with the same id replaces an earlier
                // one, and so does any existing entry in groupBeans.
                groupBeans.put(result.id, result);
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void saveGarbageBean(CacheRecord bean, long lastUpdated) {
        // A deleted bean removes its row by id. Otherwise the bean is written only when its
        // contentType exists in tb_garbage_content_type, so beans for unknown types are dropped
        // without notice.
        if (bean.deleted) {
            String[] args = stringArrayPool.getArray(1);
            args[0] = Integer.toString(bean.id);
            getWritableDatabase().delete("tb_garbage_bean", "id = ?", args);
        } else {
            if (hasContentType(bean.contentType)) {
                ContentValues values = obtainValues();
                values.put("id", bean.id);
                values.put("contentType", bean.contentType);
                values.put("latestModification", bean.latestModification);
                // This is always false here, because deleted beans take the other branch.
                values.put("deleted", bean.deleted);
                values.put("pathType", bean.pathType);
                values.put("regPkgName", bean.regPkgName);
                values.put("subPath", bean.subPath);
                values.put("subPathLevel", bean.subPathLevel);
                values.put("flag", bean.flag);
                values.put("appName", bean.appName);
                values.put("title", bean.title);
                values.put("desc", bean.desc);
                values.put("alertInfo", bean.alertInfo);
                values.put("simpleAlertInfo", bean.simpleAlertInfo);
                values.put("rootPathEncrypted", bean.rootPathEncrypted);
                values.put("pathEncrypted", bean.pathEncrypted);
                values.put("pkgNameEncrypted", bean.pkgNameEncrypted);
                // Stamps the row so deleteExpiredCache can later drop it by age.
                values.put("lastUpdated", lastUpdated);
                getWritableDatabase().insert("tb_garbage_bean", null, values);
            }
        }
    }

    @Override
    public void saveTimestamp(String pkgName, long timestamp) {
        ContentValues values = obtainValues();
        values.put("packageName", pkgName);
        values.put("time", timestamp);
        getWritableDatabase().insert("tb_mem_clean_time", null, values);
    }

    @Override
    public long getTimestamp(String pkgName) {
        String[] args = stringArrayPool.getArray(1);
        args[0] = pkgName;
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT time FROM tb_mem_clean_time WHERE packageName = ?", args);
        try {
            // Returns the time from the first row for the package, or 0 when no clean time is
            // recorded.
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            } else {
                return 0;
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public long getLastModified(String tag) {
        String selection;
        // SQL equality never matches NULL, so a null tag needs the IS NULL form to find the row
        // that has no tag.
        if (tag == null) {
            selection = "tag is null";
        } else {
            selection = "tag = ?";
        }
        // "tag is null" has no placeholder, so it takes no arguments
        String[] args = null;
        if (tag != null) {
            args = stringArrayPool.getArray(1);
            args[0] = tag;
        }

        // Returns lastUpdated from the first matching row, or 0 when there is none. Without ORDER
        // BY, SQLite decides which of several rows comes first.
        return readFirstLong(
                getReadableDatabase().query("tb_garbage_cache", lastUpdatedColumns,
                        selection, args, null, null, null), 0);
    }

    /**
     * Shared by the single-value queries. It closes the cursor even when reading throws, and
     * returns def for an empty result.
     */
    private long readFirstLong(Cursor cursor, long def) {
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : def;
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void deleteFilesUpdatedBefore(long time) {
        // Drops tb_file rows stamped before time, such as entries that a later pass did not write
        // again.
        String[] args = stringArrayPool.getArray(1);
        args[0] = Long.toString(time);
        getWritableDatabase().delete("tb_file", "lastUpdated < ?", args);
    }

    @Override
    public void deletePath(String path) {
        // Same as saveFlag with deleteAll set: the path is deleted from disk, then its tb_file
        // row.
        saveFlag(path, true);
    }

    @Override
    public File getFileFor(String url) {
        // Records the URL with the current time in tb_cache_file, in its own transaction, before
        // resolving the file. The row is therefore written even when the method later returns
        // null.
        beginTransaction();
        try {
            ContentValues values = obtainValues();
            values.put("tag", url);
            values.put("lastUsed", System.currentTimeMillis());
            getWritableDatabase().insert("tb_cache_file", null, values);
            markTransactionSuccessful();
        } finally {
            endTransaction();
        }

        // get file
        File parent = IxviLinApplication.getInstance().getCacheDir();
        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                return null;
            }
        }
        try {
            // The name is "cache_file" followed by the URL's hash, so one URL always maps to the
            // same file.
            return new File(parent, "cache_file" + FileHashUtils.hash(url));
        } catch (IOException e) {
            throw new RuntimeException("this is not gonna happen!");
        }
    }

    @Override
    public void deleteExpiredCache(long maxAge) {
        String[] args = stringArrayPool.getArray(1);
        // The cutoff is the current time minus maxAge. At time 10000 with maxAge 3000, rows
        // stamped before 7000 are removed from both garbage tables, and tb_file is left as it is.
        args[0] = Long.toString(System.currentTimeMillis() - maxAge);
        getWritableDatabase().delete("tb_garbage_cache", "lastUpdated < ?", args);
        getWritableDatabase().delete("tb_garbage_bean", "lastUpdated < ?", args);
    }

    @Override
    public boolean hasRecord(int type, String pkgName, String path) {
        String[] args = stringArrayPool.getArray(3);
        args[0] = Integer.toString(type);
        // insertRecord stores a null package name or path as an empty string, and this maps nulls
        // the same way, because "=?" would never match a NULL column.
        args[1] = pkgName != null ? pkgName : "";
        args[2] = path != null ? path : "";
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM tb_ignored_garbage WHERE contentType=? AND packageName=?" +
                        " AND path=?", args);
        try {
            if (c.moveToNext()) {
                int count = getIntOrDefault(c, 0, 0);
                return count > 0;
            } else {
                return false;
            }
        } finally {
            FileUtils.closeQuietly(c);
        }
    }

    @Override
    public void insertRecord(int type, String pkgName, String path) {
        ContentValues values = obtainValues();
        values.put("contentType", type);
        // Uses the same null-to-empty mapping as hasRecord and deleteRecord, so all three agree on
        // the key.
        values.put("packageName", pkgName != null ? pkgName : "");
        values.put("path", path != null ? path : "");
        getWritableDatabase().insert("tb_ignored_garbage", null, values);
    }

    @Override
    public void deleteRecord(int type, String pkgName, String path) {
        String[] args = stringArrayPool.getArray(3);
        args[0] = Integer.toString(type);
        args[1] = pkgName != null ? pkgName : "";
        args[2] = path != null ? path : "";
        getWritableDatabase().delete("tb_ignored_garbage",
                "contentType=? AND packageName=? AND path=?", args);
    }

    @Override
    public int count() {
        // Counts the rows of tb_garbage_bean, narrowed from long to int.
        return (int) countRows("tb_garbage_bean");
    }

    @Override
    public void insertItems(List<CacheRecord> items) {
        String[] args = stringArrayPool.getArray(1);
        // Appends every bean with pathType 3 to items; the list is not cleared first.
        args[0] = Integer.toString(3);
        Cursor cursor = getReadableDatabase()
                .query("tb_garbage_bean", beanColumns, "pathType = ?", args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                items.add(readGarbageBean(cursor));
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void deleteItems(List<CacheRecord> items) {
        String[] args = stringArrayPool.getArray(1);
        // Selects beans with pathType 5 and appends them to items; no rows are deleted.
        args[0] = Integer.toString(5);
        Cursor cursor = getReadableDatabase()
                .query("tb_garbage_bean", beanColumns, "pathType = ?", args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                items.add(readGarbageBean(cursor));
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public CacheRecord findItem(String pkgName) {
        String[] args = stringArrayPool.getArray(2);
        // Returns the first bean with pathType 2 for the encrypted package name, or null when none
        // exists.
        args[0] = EncryptUtils.encryptPackageName(pkgName);
        args[1] = Integer.toString(2);
        Cursor cursor = getReadableDatabase()
                .query("tb_garbage_bean", beanColumns, "pkgNameEncrypted = ? AND pathType = ?",
                        args, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return readGarbageBean(cursor);
            } else {
                return null;
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public void replaceGarbageConfig(ConfigData config) {
        // The three config tables are emptied before anything is inserted. A null config therefore
        // leaves them empty, and each non-null list fully replaces its table. These writes have no
        // transaction of their own unless the caller opens one.
        getWritableDatabase().delete("tb_garbage_content_type", null, null);
        getWritableDatabase().delete("tb_garbage_label", null, null);
        getWritableDatabase().delete("tb_white_list", null, null);
        if (config == null) {
            return;
        }
        if (config.adviceItems != null && !config.adviceItems.isEmpty()) {
            for (AdviceItem item : config.adviceItems) {
                ContentValues values = obtainValues();
                values.put("id", item.id);
                values.put("adviceLevel", item.adviceLevel);
                values.put("labelId", item.labelId);
                values.put("orderType", item.orderType);
                values.put("rank", item.rank);
                values.put("title", item.title);
                values.put("desc", item.desc);
                values.put("alertInfo", item.alertInfo);
                getWritableDatabase().insert("tb_garbage_content_type", null, values);
            }
        }
        if (config.labels != null && !config.labels.isEmpty()) {
            for (LabelItem label : config.labels) {
                ContentValues values = obtainValues();
                values.put("id", label.id);
                values.put("name", label.name);
                values.put("rank", label.rank);
                values.put("orderType", label.orderType);
                getWritableDatabase().insert("tb_garbage_label", null, values);
            }
        }
        if (config.whiteList != null && !config.whiteList.isEmpty()) {
            for (WhiteListItem item : config.whiteList) {
                ContentValues values = obtainValues();
                values.put("filePath", item.filePath);
                values.put("type", item.type);
                getWritableDatabase().insert("tb_white_list", null, values);
            }
        }
    }

    @Override
    public AdviceItem findCategory(int contentTypeId) {
        String[] args = stringArrayPool.getArray(1);
        args[0] = Integer.toString(contentTypeId);
        // Looks up one content type by id and maps its columns through the contentTypeColumns
        // order.
        Cursor cursor = getReadableDatabase().query("tb_garbage_content_type", contentTypeColumns,
                "id = ?", args, null, null, null);
        try {
            if (cursor.moveToNext()) {
                return readContentType(cursor);
            } else {
                return null;
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public LabelItem findGroup(int contentTypeId) {
        // Joins the content type to its label through labelId. The result is the label of the
        // given content type, or null when the type or its label is missing.
        String query = "SELECT tb_garbage_label.id, tb_garbage_label.name, " +
                "tb_garbage_label.rank, tb_garbage_label.orderType FROM tb_garbage_label\n" +
                " INNER JOIN tb_garbage_content_type on tb_garbage_content_type.labelId = " +
                "tb_garbage_label.id\n WHERE tb_garbage_content_type.id = ?";
        String[] args = stringArrayPool.getArray(1);
        args[0] = Integer.toString(contentTypeId);

        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        try {
            if (cursor.moveToNext()) {
                LabelItem label = new LabelItem();
                // The select list fixes these indices: id 0, name 1, rank 2 and orderType 3.
                label.id = getIntOrDefault(cursor, 0, 0);
                label.name = getStringOrDefault(cursor, 1, null);
                label.rank = getIntOrDefault(cursor, 2, 0);
                label.orderType = getIntOrDefault(cursor, 3, 0);
                return label;
            } else {
                return null;
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    @Override
    public long getFileSize(String path) {
        String[] args = stringArrayPool.getArray(3);
        // Returns the latestModification value of the first bean whose encrypted path matches and
        // whose pathType is 5 or 3, or 0 when none matches.
        args[0] = EncryptUtils.encryptPath(path);
        args[1] = Integer.toString(5);
        args[2] = Integer.toString(3);
        Cursor c = getReadableDatabase().query("tb_garbage_bean", latestModificationColumns,
                "pathEncrypted = ? AND pathType IN (?, ?)", args, null, null, null);
        return readFirstLong(c, 0);
    }

    @Override
    public long getPackageSize(String packageName) {
        String[] args = stringArrayPool.getArray(4);
        // Works like getFileSize but is keyed by the encrypted package name, over pathType 1, 4
        // and 2.
        args[0] = EncryptUtils.encryptPackageName(packageName);
        args[1] = Integer.toString(1);
        args[2] = Integer.toString(4);
        args[3] = Integer.toString(2);
        Cursor c = getReadableDatabase().query("tb_garbage_bean", latestModificationColumns,
                "pkgNameEncrypted = ? AND pathType IN (?, ?, ?)", args, null, null, null);
        return readFirstLong(c, 0);
    }

    /**
     * Converts the current row of a beanColumns cursor. Nullable text falls back to null except
     * subPath, which becomes empty, and deleted is true for any non-zero value.
     */
    private CacheRecord readGarbageBean(Cursor cursor) {
        CacheRecord bean = new CacheRecord();
        bean.id = getIntOrDefault(cursor, 0, 0);
        bean.contentType = getIntOrDefault(cursor, 1, 0);
        bean.latestModification = getLongOrDefault(cursor, 2, 0);
        bean.deleted = getIntOrDefault(cursor, 3, 0) != 0;
        bean.pathType = getIntOrDefault(cursor, 4, 0);
        bean.regPkgName = getStringOrDefault(cursor, 5, null);
        bean.subPath = getStringOrDefault(cursor, 6, "");
        bean.subPathLevel = getIntOrDefault(cursor, 7, 0);
        bean.flag = getIntOrDefault(cursor, 8, 0);
        bean.appName = getStringOrDefault(cursor, 9, null);
        bean.title = getStringOrDefault(cursor, 10, null);
        bean.desc = getStringOrDefault(cursor, 11, null);
        bean.alertInfo = getStringOrDefault(cursor, 12, null);
        bean.simpleAlertInfo = getStringOrDefault(cursor, 13, null);
        bean.rootPathEncrypted = getStringOrDefault(cursor, 14, null);
        bean.pathEncrypted = getStringOrDefault(cursor, 15, null);
        bean.pkgNameEncrypted = getStringOrDefault(cursor, 16, null);
        return bean;
    }

    /**
     * Fills an AdviceItem from the current row of a contentTypeColumns cursor, using 0 or null for
     * NULL columns.
     */
    private AdviceItem readContentType(Cursor cursor) {
        AdviceItem item = new AdviceItem();
        item.id = getIntOrDefault(cursor, 0, 0);
        item.adviceLevel = getIntOrDefault(cursor, 1, 0);
        item.labelId = getIntOrDefault(cursor, 2, 0);
        item.orderType = getIntOrDefault(cursor, 3, 0);
        item.rank = getIntOrDefault(cursor, 4, 0);
        item.title = getStringOrDefault(cursor, 5, null);
        item.desc = getStringOrDefault(cursor, 6, null);
        item.alertInfo = getStringOrDefault(cursor, 7, null);
        return item;
    }

    /**
     * Returns true when at least one content type row has this id. saveGarbageBean uses it to skip
     * beans whose type is not configured.
     */
    private boolean hasContentType(int type) {
        String query = "SELECT COUNT(*) FROM tb_garbage_content_type WHERE id=?";
        String[] args = stringArrayPool.getArray(1);
        args[0] = Integer.toString(type);
        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        try {
            if (cursor.moveToNext()) {
                int count = getIntOrDefault(cursor, 0, 0);
                return count > 0;
            } else {
                return false;
            }
        } finally {
            FileUtils.closeQuietly(cursor);
        }
    }

    private long countRows(String tableName) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), tableName);
    }

    /**
     * Clearing is needed because the object is reused on each thread. Without it, keys from the
     * previous insert, such as isDir or lastUpdated, would leak into the next row.
     */
    private ContentValues obtainValues() {
        ContentValues values = contentValuesHolder.get();
        values.clear();
        return values;
    }
}
