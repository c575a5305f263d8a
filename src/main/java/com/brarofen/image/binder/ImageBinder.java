package com.brarofen.image.binder;

import com.brarofen.image.ImageUri;
import com.brarofen.image.view.AsyncImageView;

/** Shows an {@link ImageUri} in an AsyncImageView, whatever its kind. */
public final class ImageBinder {

  private ImageBinder() {}

  public static void bind(AsyncImageView view, ImageUri uri, int defaultResId) {
    if (uri == null || uri.imageUri == null) {
      view.loadDefaultImage(defaultResId);
      return;
    }
    switch (uri.type) {
      case LOCAL_IMAGE_RES:
        try {
          view.loadLocalImage(Integer.parseInt(uri.imageUri));
        } catch (NumberFormatException e) {
          view.loadDefaultImage(defaultResId);
        }
        break;
      case APP_ICON:
        view.loadAppIcon(uri.imageUri, defaultResId);
        break;
      case NETWORK:
        view.loadNetworkImage(uri.imageUri, defaultResId);
        break;
      default:
        view.loadLocalImage(uri.imageUri, defaultResId);
        break;
    }
  }
}
