package com.brarofen.nirvana.binder;

import com.brarofen.image.ImageUri;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.ViewBinder;

/**
 * Shows one of the model's images (its icon, large icon or banner) in an image view.
 */
public class ImageBinder extends ViewBinder {

  public static final int ICON = 0;
  public static final int LARGE_ICON = 1;
  public static final int BANNER = 2;

  private final int image;

  public ImageBinder(int image) {
    this.image = image;
  }

  @Override
  protected void bind(Model model) {
    ImageUri uri = image == ICON ? model.icon : image == LARGE_ICON ? model.largeIcon : model.banner;
    AsyncImageView view = (AsyncImageView) getView();
    if (uri == null || uri.imageUri == null) {
      view.setImageDrawable(null);
    } else if (uri.type == ImageUri.ImageUriType.APP_ICON) {
      view.loadAppIcon(uri.imageUri, 0);
    } else {
      view.loadNetworkImage(uri.imageUri);
    }
  }
}
