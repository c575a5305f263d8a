/*
 * Exposes the wallpaper search card through the BaseView interface, with getView returning the
 * card itself. Instances are meant to come from create, which inflates a layout.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.wallpaper.view.WallpaperSearchCard;

public class WallpaperCardView extends WallpaperSearchCard implements BaseView {

  public WallpaperCardView(Context context) {
    super(context);
  }

  public WallpaperCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WallpaperCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static WallpaperCardView create(ViewGroup parent) {
    // The cast succeeds only if the layout's root element is this class; otherwise it throws
    // ClassCastException.
    return (WallpaperCardView) ViewInflater.inflate(parent,
        R.layout.aa_phoenix4_search_wallpaper_card_layout);
  }

  @Override
  public View getView() {
    return this;
  }
}
