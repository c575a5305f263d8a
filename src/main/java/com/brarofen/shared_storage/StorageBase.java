package com.brarofen.shared_storage;

import com.brarofen.base.config.GlobalConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small keyed store that lives in one JSON file (a list of lines) under the app's files folder,
 * named by getStorageName. It is read on first use and written again after every change.
 */
public abstract class StorageBase<T extends StorageLine> {

  private Map<String, T> lines;

  /**
   * The type of the stored list, List of T, for Gson.
   */
  protected abstract Type getDataType();

  public abstract String getStorageName();

  File getStorageFile() {
    return new File(new File(GlobalConfig.getAppContext().getFilesDir(), "shared_storage"),
        getStorageName() + ".json");
  }

  private Map<String, T> lines() {
    if (lines == null) {
      lines = new LinkedHashMap<String, T>();
      File file = getStorageFile();
      if (file.exists()) {
        Reader reader = null;
        try {
          reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
          List<T> stored = new Gson().fromJson(reader, getDataType());
          if (stored != null) {
            for (T line : stored) {
              lines.put(line.getKey(), line);
            }
          }
        } catch (Exception e) {
          // an unreadable file counts as empty; the next write replaces it
        } finally {
          close(reader);
        }
      }
    }
    return lines;
  }

  private void save() {
    File file = getStorageFile();
    file.getParentFile().mkdirs();
    Writer writer = null;
    try {
      writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
      new Gson().toJson(new ArrayList<T>(lines.values()), getDataType(), writer);
    } catch (IOException e) {
      // kept in memory; written again with the next change
    } finally {
      close(writer);
    }
  }

  private static void close(java.io.Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignore) {
      }
    }
  }

  public synchronized T getLine(String key) {
    return lines().get(key);
  }

  public synchronized Set<String> getKeys() {
    return new LinkedHashSet<String>(lines().keySet());
  }

  public synchronized void put(T line) {
    lines().put(line.getKey(), line);
    save();
  }

  public synchronized void putAll(List<T> newLines) {
    Map<String, T> map = lines();
    for (T line : newLines) {
      map.put(line.getKey(), line);
    }
    save();
  }

  public synchronized void remove(String key) {
    if (lines().remove(key) != null) {
      save();
    }
  }
}
