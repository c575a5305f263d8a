package com.brarofen.p4.wallpaper.view.action.controller;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.wallpaper.util.WallpaperPreviewHelper;
import com.brarofen.p4.wallpaper.view.action.model.WallpaperActionModel;

/**
 * Gives the preview's button the action that sets the bound wallpaper as the device's wallpaper.
 */
public class WallpaperActionController {

  public void bind(final ButtonStateListener view, final WallpaperActionModel model) {
    view.getButton().setAction(new StatefulButtonAction(R.attr.state_highLight,
        R.string.set_wallpaper, new Action() {
          @Override
          public void execute() {
            new WallpaperPreviewHelper(view.getButton().getContext())
                .setAsWallpaper(model.getWallpaper());
          }
        }));
  }
}
