/*
 * Exposes a rotation map, media-library insertion and backup type ids.
 */
package com.brarofen.plugin.bridge.function;

import java.io.File;
import java.util.HashMap;

public interface CloudFunction extends BaseFunction {

  enum BackupType {
    /**
     * Ids are explicit and start at 1, so CONTACT has ordinal 0 but getId 1.
     */
    CONTACT(1), SMS(2), APP(3), PHOTO(4);

    private final int id;

    private BackupType(int id) {
      this.id = id;
    }

    public final int getId() {
      return id;
    }
  }

  HashMap<String, Integer> getRotateMap();

  void addToMediaLibrary(File file, String mimeType, long dateModified);

}
