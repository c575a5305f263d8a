package com.brarofen.shared_storage;

/**
 * One line of a StorageBase: a record stored under its key.
 */
public abstract class StorageLine {
  public abstract String getKey();
}
