/*
 * Represents a single large file as a cleanup item with content type 6. The constructor derives
 * the title from the file name and the subtitle from the extension, then stores the formatted
 * path. The hash of that path is the id used by equals and hashCode.
 */
package com.brarofen.p4.clean.model;

import android.content.Context;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.base.utils.FileNameUtil;
import com.brarofen.image.ImageUri;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.controller.PathFormatter;

public class LargeFileGarbage implements Garbage {

  private static final long serialVersionUID = -6031489180933248935L;

  private final long size;

  private final String relativeFilePath;
  
  private final String title, subTitle;
  
  private final ImageUri iconUrl;

  public LargeFileGarbage(String path, final long size) {
    iconUrl = new ImageUri("2130838852", ImageUri.ImageUriType.LOCAL_IMAGE_RES);
    this.title = FileNameUtil.getFileName(path);
    final Context context = PhoenixApplication.getAppContext();
    String extension = FileNameUtil.getExtension(path);
    // An empty or null extension selects the unknown-type subtitle; otherwise the extension is
    // formatted into the string.
    if (TextUtils.isEmpty(extension)) {
      subTitle = context.getString(R.string.clean_garbage_item_subtitle_large_file_unknown);
    } else {
      subTitle = context.getString(R.string.clean_garbage_item_subtitle_large_file, extension);
    }
    relativeFilePath = PathFormatter.format(path);
    this.size = size;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof LargeFileGarbage && ((LargeFileGarbage) o).getId() == getId()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int) getId();
  }

  @Override
  public boolean showAction() {
    return true;
  }

  @Override
  public long getId() {
    // The id is an int hash widened to long, so the cast in hashCode is exact.
    return relativeFilePath.hashCode();
  }

  @Override
  public int getContentTypeId() {
    return 6;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubTitle() {
    return subTitle;
  }

  @Override
  public String getRelativeFilePath() {
    return relativeFilePath;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    return iconUrl;
  }
  
  public String getFileType(){
    // The extension is read from the formatted path, not the original one, so the result depends
    // on PathFormatter keeping the file name's ending.
    return FileNameUtil.getExtension(relativeFilePath);
  }


  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public String getAlertInfo() {
    return null;
  }

  @Override
  public String getSimpleAlertInfo() {
    return null;
  }
}
