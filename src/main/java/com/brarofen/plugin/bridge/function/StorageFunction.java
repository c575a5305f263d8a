package com.brarofen.plugin.bridge.function;

/**
 * Where the host keeps each kind of content on external storage.
 */
public interface StorageFunction extends BaseFunction {

  enum ContentDir {
    APP, MUSIC, VIDEO, IMAGE, BOOK, BACKUP, DIAGNOSIS, EXPORT, CONFIG, MD5, DATA, CLIENT, CAPTURE,
    PHOTOSYNC, MISC, MARIO, COMMUNITY
  }

  String getExternalContentDirectory(ContentDir dir);
}
