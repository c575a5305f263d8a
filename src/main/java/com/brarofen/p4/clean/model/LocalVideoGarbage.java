/*
 * Represents a local video file as a cleanup item with content type 90, taking all display texts
 * from the caller. Only the relative path is computed, by formatting the video path in the
 * constructor.
 */
package com.brarofen.p4.clean.model;

import com.brarofen.image.ImageUri;
import com.brarofen.p4.clean.controller.PathFormatter;

public class LocalVideoGarbage implements Garbage {

  private String videoPath;
  private String subTitle;
  private String title;
  private String description;
  private String alertInfo;
  private String relativePath;
  private final long size;

  public LocalVideoGarbage (String videoPath, String title, String subTitle, String alertInfo, String description, long size) {
    this.videoPath = videoPath;
    this.title = title;
    this.subTitle = subTitle;
    this.alertInfo = alertInfo;
    this.description = description;
    this.size = size;
    this.relativePath = PathFormatter.format(videoPath);
  }

  @Override
  public boolean showAction() {
    return true;
  }

  @Override
  public long getId() {
    // Every instance reports id 0. The class does not override equals or hashCode, so Object's
    // identity equality applies.
    return 0;
  }

  @Override
  public int getContentTypeId() {
    return 90;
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
    return this.relativePath;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    // Each call builds a new ImageUri from the raw video path, not from the formatted relative
    // path.
    return new ImageUri(videoPath, ImageUri.ImageUriType.VIDEO_THUMBNAIL);
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getAlertInfo() {
    return alertInfo;
  }

  @Override
  public String getSimpleAlertInfo() {
    return null;
  }
}
