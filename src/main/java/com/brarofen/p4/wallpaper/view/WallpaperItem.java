/*
 * Grid cell showing one wallpaper's thumbnail. It tags itself as a wallpaper card with the app
 * logger once inflated, and attaches that wallpaper's content log on each bind.
 */
package com.brarofen.p4.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.util.WallpaperLogUtil;

/**
 * Wallpaper item.
 */
public class WallpaperItem extends FrameLayout {

  private AsyncImageView image;

  public WallpaperItem(Context context) {
    super(context);
  }

  public WallpaperItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WallpaperItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static WallpaperItem inflate(ViewGroup parent) {
    return (WallpaperItem) ViewInflater.inflate(parent, R.layout.aa_wallpaper_item);
  }

  /**
   * A null wallpaper hides the cell with INVISIBLE, which keeps its space in the layout.
   */
  public final void bind(Wallpaper wallpaper) {
    if (wallpaper == null) {
      setVisibility(INVISIBLE);
      return;
    }

    setVisibility(VISIBLE);
    image.loadImage(wallpaper.thumbnail, R.color.text_color_white);

    PhoenixApplication.getLogger().withContent(this, WallpaperLogUtil.buildContentLog(wallpaper));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The image view exists only after inflation, so bind must not run before this.
    image = (AsyncImageView) findViewById(R.id.image);

    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.WALLPAPER);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Reuses the width spec for the height, giving both axes the same measure constraint.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

}
