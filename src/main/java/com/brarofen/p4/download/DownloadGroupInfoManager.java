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
  private static DownloadGroupInfoManager instance;
  private final Map<Long, GroupInfo> groupInfoMap = new HashMap();
  private DownloadGroupInfoManager.DownloadGroupDbHelper dbHelper;

  private DownloadGroupInfoManager()
  {
    this.dbHelper = new DownloadGroupInfoManager.DownloadGroupDbHelper(PhoenixApplication.getAppContext());
    Iterator localIterator = loadGroupsFromDatabase().iterator();
    while (localIterator.hasNext())
    {
      DownloadGroupInfoManager.GroupInfo localGroupInfo = (DownloadGroupInfoManager.GroupInfo)localIterator.next();
      this.groupInfoMap.put(Long.valueOf(localGroupInfo.groupId), localGroupInfo);
    }
  }

  public static synchronized DownloadGroupInfoManager getInstance()
  {
    if (instance == null)
      instance = new DownloadGroupInfoManager();
    DownloadGroupInfoManager localDownloadGroupInfoManager = instance;
    return localDownloadGroupInfoManager;
  }

  private List<DownloadGroupInfoManager.GroupInfo> loadGroupsFromDatabase()
  {
    ArrayList localArrayList = new ArrayList();
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getReadableDatabase();
    if (localSQLiteDatabase == null)
      return localArrayList;
    Cursor localCursor = null;
    try
    {
      localCursor = localSQLiteDatabase.query("download_group", null, null, null, null, null, null, null);
      localCursor.moveToFirst();
      while (!localCursor.isAfterLast())
      {
        long l = localCursor.getLong(localCursor.getColumnIndex("group_id"));
        GroupType localGroupType = GroupType.valueOf(localCursor.getString(localCursor.getColumnIndex("type")));
        boolean bool = Boolean.parseBoolean(localCursor.getString(localCursor.getColumnIndex("is_complete")));
        List localList = new ArrayList();
        String str = localCursor.getString(localCursor.getColumnIndex("assigned_attached_ids"));
        int i = localCursor.getInt(localCursor.getColumnIndex("retry_times"));
        if (!TextUtils.isEmpty(str))
        {
          // attached ids are stored as a ';'-separated list
          String[] arrayOfString = str.split(";");
          int j = arrayOfString.length;
          for (int k = 0; k < j; k++)
            localList.add(Long.valueOf(arrayOfString[k]));
        }
        localArrayList.add(new DownloadGroupInfoManager.GroupInfo(l, localList, localGroupType, bool, i));
        localCursor.moveToNext();
      }
      return localArrayList;
    }
    catch (SQLException localSQLException)
    {
      return localArrayList;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  public final boolean removeGroup(long paramLong)
  {
    boolean bool = false;
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    if (localSQLiteDatabase == null)
      return false;
    try
    {
      int i = localSQLiteDatabase.delete("download_group", "group_id = ?", new String[] { String.valueOf(paramLong) });
      synchronized (groupInfoMap)
      {
        groupInfoMap.remove(Long.valueOf(paramLong));
        if (i == 1)
          bool = true;
        return bool;
      }
    }
    catch (SQLException localSQLException)
    {
    }
    return false;
  }

  public final boolean updateGroup(DownloadGroupInfoManager.GroupInfo paramGroupInfo, List<Long> paramList, boolean paramBoolean, int paramInt)
  {
    long l = -1L;
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    if (localSQLiteDatabase != null)
      try
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("type", paramGroupInfo.type.name());
        StringBuilder localStringBuilder = new StringBuilder();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext())
          localStringBuilder.append(((Long)localIterator.next()).longValue()).append(";");
        localContentValues.put("is_complete", Boolean.toString(paramBoolean));
        localContentValues.put("retry_times", Integer.valueOf(paramInt));
        localContentValues.put("assigned_attached_ids", localStringBuilder.toString());
        localContentValues.put("group_id", Long.valueOf(paramGroupInfo.groupId));
        l = localSQLiteDatabase.replace("download_group", null, localContentValues);
      }
      catch (SQLException localSQLException)
      {
        l = -1L;
      }
    if (l != -1L)
      synchronized (this.groupInfoMap)
      {
        this.groupInfoMap.put(Long.valueOf(paramGroupInfo.groupId), new DownloadGroupInfoManager.GroupInfo(paramGroupInfo.groupId, paramList, paramGroupInfo.type, paramBoolean, paramInt));
      }
    boolean bool = false;
    if (l != -1L)
      bool = true;
    return bool;
  }

  public final boolean createGroup(List<Long> paramList, GroupType paramGroupType, boolean paramBoolean)
  {
    long l1 = -1L;
    SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
    // the creation time doubles as the group id
    long l2 = System.currentTimeMillis();
    if (localSQLiteDatabase != null)
      try
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("type", paramGroupType.name());
        StringBuilder localStringBuilder = new StringBuilder();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext())
          localStringBuilder.append(((Long)localIterator.next()).longValue()).append(";");
        localContentValues.put("is_complete", Boolean.toString(paramBoolean));
        localContentValues.put("assigned_attached_ids", localStringBuilder.toString());
        localContentValues.put("group_id", Long.valueOf(l2));
        localContentValues.put("retry_times", Integer.valueOf(0));
        l1 = localSQLiteDatabase.insert("download_group", null, localContentValues);
      }
      catch (SQLException localSQLException)
      {
        l1 = -1L;
      }
    if (l1 != -1L)
      synchronized (this.groupInfoMap)
      {
        this.groupInfoMap.put(Long.valueOf(l2), new DownloadGroupInfoManager.GroupInfo(l2, paramList, paramGroupType, paramBoolean, 0));
      }
    boolean bool = false;
    if (l1 != -1L)
      bool = true;
    return bool;
  }

  public final DownloadGroupInfoManager.GroupInfo getGroupInfo(long paramLong)
  {
    synchronized (this.groupInfoMap)
    {
      DownloadGroupInfoManager.GroupInfo localGroupInfo = (DownloadGroupInfoManager.GroupInfo)this.groupInfoMap.get(Long.valueOf(paramLong));
      return localGroupInfo;
    }
  }

  public final Long getGroupId(long paramLong)
  {
    if (GlobalConfig.isDebug())
    {
      String str = DownloadInfoGroup.TAG;
      Log.d(str, "getGroupId id: " + paramLong);
    }
    synchronized (this.groupInfoMap)
    {
      Collection localCollection = this.groupInfoMap.values();
      Iterator localIterator = localCollection.iterator();
      while (localIterator.hasNext())
      {
        DownloadGroupInfoManager.GroupInfo localGroupInfo = (DownloadGroupInfoManager.GroupInfo)localIterator.next();
        if (GlobalConfig.isDebug())
        {
          String str2 = DownloadInfoGroup.TAG;
          Log.d(str2, "getGroupId attachedIds " + localGroupInfo.attachedIds);
        }
        if (localGroupInfo.attachedIds.contains(Long.valueOf(paramLong)))
        {
          Long localLong = localGroupInfo.groupId;
          return localLong;
        }
      }
      return null;
    }
  }

  private final class DownloadGroupDbHelper extends SQLiteOpenHelper
  {
    public DownloadGroupDbHelper(Context context)
    {
      super(context, "download_group.db", null, 2);
    }

    public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
    {
      paramSQLiteDatabase.execSQL("DROP TABLE IF EXISTS download_group");
      paramSQLiteDatabase.execSQL("CREATE TABLE download_group(group_id INTEGER PRIMARY KEY,is_complete TEXT,retry_times INTEGER,assigned_attached_ids TEXT, type TEXT);");
    }

    public final void onDowngrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
    {
      onCreate(paramSQLiteDatabase);
    }

    public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
    {
      Cursor localCursor = null;
      // version 1 tables lack the is_complete and retry_times columns
      if ((paramInt1 == 1) && (paramInt2 == 2))
        try
        {
          paramSQLiteDatabase.execSQL("ALTER TABLE download_group ADD is_complete TEXT DEFAULT true;");
          paramSQLiteDatabase.execSQL("ALTER TABLE download_group ADD retry_times INTEGER NOT NULL DEFAULT 0");
          localCursor = paramSQLiteDatabase.query("download_group", null, null, null, null, null, null);
          while (localCursor.moveToNext())
          {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("is_complete", Boolean.toString(true));
            paramSQLiteDatabase.update("download_group", localContentValues, null, null);
            localContentValues.put("retry_times", Integer.valueOf(0));
          }
        }
        catch (SQLiteException localSQLiteException)
        {
        }
        finally
        {
          if (localCursor != null)
            localCursor.close();
        }
    }
  }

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
