/*
 * Implements the plugin-side cloud bridge: getRotateMap returns null, and addToMediaLibrary
 * updates matching photo rows and then asks the media scanner to index the file.
 */
package com.brarofen.p4.plugin.impl;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.database.PhoenixProvider;
import com.brarofen.plugin.bridge.function.CloudFunction;

import java.io.File;
import java.util.HashMap;

public class CloudFunctionImpl implements CloudFunction {

  @Override
  public HashMap<String, Integer> getRotateMap() {
    return null;
  }

  @Override
  public void addToMediaLibrary(File file, String title, long size) {
    ContentValues check = new ContentValues();
    check.put("status", 2);
    check.put("updated", System.currentTimeMillis());
    try {
      // Matches photo rows by title and by size as text. Any failure of the update is ignored, so
      // the scan broadcast below is still sent.
      PhoenixApplication.getAppContext().getContentResolver().update(PhoenixProvider.PHOTOS_URI, check, "title = ? and size = ?", new String[] {title, size + ""});
    } catch (Exception e) {
    }

    PhoenixApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
  }

}
