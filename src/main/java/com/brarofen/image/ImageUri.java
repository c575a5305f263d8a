package com.brarofen.image;

import java.io.Serializable;

/** Where an image comes from: a URL, a file, an app's or an apk's icon, or a drawable id. */
public class ImageUri implements Serializable {

  public enum ImageUriType {
    NETWORK, LOCAL_IMAGE, LOCAL_IMAGE_RES, APP_ICON, APK_ICON, VIDEO_THUMBNAIL
  }

  /** The URL, path or package name; for LOCAL_IMAGE_RES the drawable id as a number. */
  public final String imageUri;
  public final ImageUriType type;

  public ImageUri(String imageUri, ImageUriType type) {
    this.imageUri = imageUri;
    this.type = type;
  }
}
