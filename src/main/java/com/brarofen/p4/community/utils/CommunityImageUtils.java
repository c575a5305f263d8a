package com.brarofen.p4.community.utils;

import com.brarofen.p4.community.http.model.CommunityImageInfo;

/**
 * Addresses of the community's pictures in the size a screen shows them.
 */
public final class CommunityImageUtils {

  /** The sizes the picture server serves, by the width it scales to. */
  public enum ImageType {
    MIDDLE(320);

    final int width;

    ImageType(int width) {
      this.width = width;
    }
  }

  private CommunityImageUtils() {}

  public static String getImageUrl(CommunityImageInfo image, ImageType type) {
    if (image == null || image.url == null) {
      return null;
    }
    return image.url + (image.url.contains("?") ? "&" : "?") + "w=" + type.width + "&h=" + type.width;
  }
}
