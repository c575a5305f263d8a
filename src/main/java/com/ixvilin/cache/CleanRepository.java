/*
 * Declares the storage operations for cleaning data: lookups of cache records, advice categories
 * and label groups by path or id, insertion and deletion of records, saving of flags, timestamps,
 * string lists, sizes and record groups under keys, and resolution of relative paths to files.
 */
package com.ixvilin.cache;

import android.util.SparseArray;

import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.CacheRecord;
import com.ixvilin.config.LabelItem;

import java.io.File;
import java.util.List;

public interface CleanRepository {

    CacheRecord findItem(String path);

    void deleteItems(List<CacheRecord> items);

    void deleteRecord(int id, String name, String title);

    void deletePath(String title);

    AdviceItem findCategory(int group);

    void saveGroups(String key, SparseArray<CacheRecord> records);

    void saveFlag(String key, boolean triggered);

    void saveTimestamp(String key, long value);

    void saveList(String key, List<String> items);

    void saveSizes(long totalBytes, List<String> paths);

    void insertRecord(int id, String name, String title);

    void insertItems(List<CacheRecord> items);

    LabelItem findGroup(int groupId);

    boolean hasRecord(int id, String catPath, String itemPath);

    File getFileFor(String relativePath);

    long getTimestamp(String key);
}
