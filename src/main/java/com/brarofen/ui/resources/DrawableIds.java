package com.brarofen.ui.resources;

import com.ixvilin.R;

/**
 * Drawable resource ids of the accessibility screens, beside the other id holders of
 * com.brarofen.c.resources.
 */
public final class DrawableIds {

  public static final int ic_arrow_up_grey = R.drawable.ic_arrow_up_grey;
  public static final int ic_arrow_down_grey = R.drawable.ic_arrow_down_grey;
  public static final int auto_install_tip = R.drawable.auto_install_tip;

  private DrawableIds() {
  }
}
