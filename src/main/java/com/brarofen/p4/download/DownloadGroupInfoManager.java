/*
 * Keeps download groups in a SQLite table and mirrors them in an in-memory map. A group is a set
 * of download ids under one group id, with a type, a completion flag and a retry count. The
 * singleton constructor opens the database and loads every row into the map. Create, update and
 * remove write to the table first and then change the map while holding its lock. Lookups by group
 * id or by attached download id read only the map.
 */
package com.brarofen.p4.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.p4.PhoenixApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DownloadGroupInfoManager
{
  /**
   * Created lazily by getInstance, whose class-level lock guards the first construction.
   */
  private static DownloadGroupInfoManager instance;
  /**
   * In-memory copy of the table, keyed by group id. After construction, every method that reads or
   * writes it locks on the map itself.
   */
  private final Map<Long, GroupInfo> groupInfoMap = new HashMap();
  private DownloadGroupInfoManager.DownloadGroupDbHelper dbHelper;

  private DownloadGroupInfoManager()
  {
    // Uses the application-wide context from PhoenixApplication rather than a caller's context.
    this.dbHelper = new DownloadGroupInfoManager.DownloadGroupDbHelper(PhoenixApplication.getAppContext());
    // Rows are loaded only here. Afterwards the map changes only through this class's create,
    // update and remove calls.
    Iterator iterator = loadGroupsFromDatabase().iterator();
    while (iterator.hasNext())
    {
      DownloadGroupInfoManager.GroupInfo groupInfo = (DownloadGroupInfoManager.GroupInfo)iterator.next();
      this.groupInfoMap.put(Long.valueOf(groupInfo.groupId), groupInfo);
    }
  }

  public static synchronized DownloadGroupInfoManager getInstance()
  {
    if (instance == null)
      instance = new DownloadGroupInfoManager();
    return instance;
  }

  /**
   * Reads every row of download_group into GroupInfo objects. An unavailable database gives an
   * empty list, and an SQLException ends the scan early and returns the groups read so far.
   */
  private List<DownloadGroupInfoManager.GroupInfo> loadGroupsFromDatabase()
  {
    ArrayList groups = new ArrayList();
    SQLiteDatabase database = this.dbHelper.getReadableDatabase();
    if (database == null)
      return groups;
    Cursor cursor = null;
    try
    {
      cursor = database.query("download_group", null, null, null, null, null, null, null);
      cursor.moveToFirst();
      while (!cursor.isAfterLast())
      {
        long groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
        GroupType type = GroupType.valueOf(cursor.getString(cursor.getColumnIndex("type")));
        // is_complete is stored as the text "true" or "false". parseBoolean turns any other text,
        // including null, into false.
        boolean isComplete = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_complete")));
        List attachedIds = new ArrayList();
        String attachedIdsText = cursor.getString(cursor.getColumnIndex("assigned_attached_ids"));
        int retryTimes = cursor.getInt(cursor.getColumnIndex("retry_times"));
        // Example: "12;34;" splits into "12" and "34", because String.split drops trailing empty
        // strings, giving ids 12 and 34. An empty or null column leaves the list empty.
        if (!TextUtils.isEmpty(attachedIdsText))
        {
          // attached ids are stored as a ';'-separated list
          String[] idTexts = attachedIdsText.split(";");
          int count = idTexts.length;
          for (int index = 0; index < count; index++)
            attachedIds.add(Long.valueOf(idTexts[index]));
        }
        groups.add(new DownloadGroupInfoManager.GroupInfo(groupId, attachedIds, type, isComplete, retryTimes));
        cursor.moveToNext();
      }
      return groups;
    }
    catch (SQLException e)
    {
      return groups;
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Deletes the row and drops the group from the map. Returns true only when exactly one row was
   * deleted, and false when the database is unavailable or the delete throws. The map entry is
   * removed even when no row matched.
   */
  public final boolean removeGroup(long groupId)
  {
    boolean removed = false;
    SQLiteDatabase database = this.dbHelper.getWritableDatabase();
    if (database == null)
      return false;
    try
    {
      // group_id is the primary key, so at most one row can match.
      int deletedRows = database.delete("download_group", "group_id = ?", new String[] { String.valueOf(groupId) });
      synchronized (groupInfoMap)
      {
        groupInfoMap.remove(Long.valueOf(groupId));
        if (deletedRows == 1)
          removed = true;
        return removed;
      }
    }
    catch (SQLException e)
    {
    }
    return false;
  }

  /**
   * Rewrites the whole row for groupInfo.groupId with the new ids, completion flag and retry
   * count, keeping its type; replace inserts the row if none exists. On success the map gets a new
   * GroupInfo rather than a changed one, because most of its fields are final. The attachedIds
   * list passed in is stored by reference.
   */
  public final boolean updateGroup(DownloadGroupInfoManager.GroupInfo groupInfo, List<Long> attachedIds, boolean isComplete, int retryTimes)
  {
    long rowId = -1L;
    SQLiteDatabase database = this.dbHelper.getWritableDatabase();
    if (database != null)
      try
      {
        ContentValues values = new ContentValues();
        values.put("type", groupInfo.type.name());
        // Each id is followed by ';', so [12, 34] becomes "12;34;" and an empty list becomes "",
        // which the loader reads back as no ids.
        StringBuilder ids = new StringBuilder();
        Iterator iterator = attachedIds.iterator();
        while (iterator.hasNext())
          ids.append(((Long)iterator.next()).longValue()).append(";");
        values.put("is_complete", Boolean.toString(isComplete));
        values.put("retry_times", Integer.valueOf(retryTimes));
        values.put("assigned_attached_ids", ids.toString());
        values.put("group_id", Long.valueOf(groupInfo.groupId));
        // replace returns -1 on failure, the same value set in the catch below. Both failure paths
        // therefore leave the map untouched and return false.
        rowId = database.replace("download_group", null, values);
      }
      catch (SQLException e)
      {
        rowId = -1L;
      }
    if (rowId != -1L)
      synchronized (this.groupInfoMap)
      {
        this.groupInfoMap.put(Long.valueOf(groupInfo.groupId), new DownloadGroupInfoManager.GroupInfo(groupInfo.groupId, attachedIds, groupInfo.type, isComplete, retryTimes));
      }
    boolean updated = false;
    if (rowId != -1L)
      updated = true;
    return updated;
  }

  /**
   * Inserts a new group with retry count 0 and adds it to the map only if the insert succeeds.
   * Returns whether a row was written.
   */
  public final boolean createGroup(List<Long> attachedIds, GroupType type, boolean isComplete)
  {
    long rowId = -1L;
    SQLiteDatabase database = this.dbHelper.getWritableDatabase();
    // the creation time doubles as the group id
    long groupId = System.currentTimeMillis();
    if (database != null)
      try
      {
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        StringBuilder ids = new StringBuilder();
        Iterator iterator = attachedIds.iterator();
        while (iterator.hasNext())
          ids.append(((Long)iterator.next()).longValue()).append(";");
        values.put("is_complete", Boolean.toString(isComplete));
        values.put("assigned_attached_ids", ids.toString());
        values.put("group_id", Long.valueOf(groupId));
        values.put("retry_times", Integer.valueOf(0));
        // Two calls in the same millisecond produce the same primary key. The second insert then
        // returns -1, so createGroup reports false and the map is unchanged.
        rowId = database.insert("download_group", null, values);
      }
      catch (SQLException e)
      {
        rowId = -1L;
      }
    if (rowId != -1L)
      synchronized (this.groupInfoMap)
      {
        this.groupInfoMap.put(Long.valueOf(groupId), new DownloadGroupInfoManager.GroupInfo(groupId, attachedIds, type, isComplete, 0));
      }
    boolean created = false;
    if (rowId != -1L)
      created = true;
    return created;
  }

  /**
   * Reads only the in-memory map and returns null for an unknown id.
   */
  public final DownloadGroupInfoManager.GroupInfo getGroupInfo(long groupId)
  {
    synchronized (this.groupInfoMap)
    {
      return this.groupInfoMap.get(Long.valueOf(groupId));
    }
  }

  /**
   * Scans all groups linearly for the first one whose attached ids contain downloadId, and returns
   * null when none does. If one id were attached to several groups, HashMap iteration order
   * decides which group id is returned.
   */
  public final Long getGroupId(long downloadId)
  {
    if (GlobalConfig.isDebug())
    {
      String tag = DownloadInfoGroup.TAG;
      Log.d(tag, "getGroupId id: " + downloadId);
    }
    synchronized (this.groupInfoMap)
    {
      Collection groupInfos = this.groupInfoMap.values();
      Iterator iterator = groupInfos.iterator();
      while (iterator.hasNext())
      {
        DownloadGroupInfoManager.GroupInfo groupInfo = (DownloadGroupInfoManager.GroupInfo)iterator.next();
        if (GlobalConfig.isDebug())
        {
          String tag = DownloadInfoGroup.TAG;
          Log.d(tag, "getGroupId attachedIds " + groupInfo.attachedIds);
        }
        // List.contains compares with Long.equals, so the boxed downloadId matches stored values
        // by number, not by instance.
        if (groupInfo.attachedIds.contains(Long.valueOf(downloadId)))
        {
          return groupInfo.groupId;
        }
      }
      return null;
    }
  }

  /**
   * Opens schema version 2. onCreate drops any existing table first, and a downgrade reuses it, so
   * a downgrade wipes the stored groups.
   */
  private final class DownloadGroupDbHelper extends SQLiteOpenHelper
  {
    public DownloadGroupDbHelper(Context context)
    {
      super(context, "download_group.db", null, 2);
    }

    public final void onCreate(SQLiteDatabase db)
    {
      // Dropping first lets onCreate also serve as the reset path for onDowngrade.
      db.execSQL("DROP TABLE IF EXISTS download_group");
      db.execSQL("CREATE TABLE download_group(group_id INTEGER PRIMARY KEY,is_complete TEXT,retry_times INTEGER,assigned_attached_ids TEXT, type TEXT);");
    }

    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
      onCreate(db);
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
      // Only the step from 1 to 2 changes anything; any other version pair leaves the table as it
      // is.
      Cursor cursor = null;
      // version 1 tables lack the is_complete and retry_times columns
      if ((oldVersion == 1) && (newVersion == 2))
        try
        {
          // The loop below then writes the text "true" into is_complete, the form the loader
          // parses, so groups made before the migration load as complete.
          db.execSQL("ALTER TABLE download_group ADD is_complete TEXT DEFAULT true;");
          db.execSQL("ALTER TABLE download_group ADD retry_times INTEGER NOT NULL DEFAULT 0");
          cursor = db.query("download_group", null, null, null, null, null, null);
          while (cursor.moveToNext())
          {
            ContentValues values = new ContentValues();
            values.put("is_complete", Boolean.toString(true));
            // With a null where clause, each update sets is_complete on every row of the table.
            db.update("download_group", values, null, null);
            values.put("retry_times", Integer.valueOf(0));
          }
        }
        catch (SQLiteException e)
        {
        }
        finally
        {
          if (cursor != null)
            cursor.close();
        }
    }
  }

  /**
   * Snapshot of one stored group. Only retryTimes can change after construction, and attachedIds
   * is the list given to the constructor, not a copy.
   */
  public class GroupInfo
    implements Serializable
  {
    private static final long serialVersionUID = 5586708888973177249L;
    public final List<Long> attachedIds;
    public final long groupId;
    public final boolean isComplete;
    public int retryTimes;
    public final GroupType type;

    public GroupInfo(long groupId, List<Long> attachedIds, GroupType type, boolean isComplete, int retryTimes)
    {
      this.groupId = groupId;
      this.attachedIds = attachedIds;
      this.type = type;
      this.isComplete = isComplete;
      this.retryTimes = retryTimes;
    }
  }
}
