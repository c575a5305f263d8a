package com.brarofen.p4.video.model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Writes the JSON of a local video's config file; a file that can't be written keeps its content. */
final class ConfigFiles {

  private ConfigFiles() {
  }

  static void write(File file, String json) {
    Writer writer = null;
    try {
      writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
      writer.write(json);
    } catch (IOException ignore) {
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ignore) {
        }
      }
    }
  }
}
