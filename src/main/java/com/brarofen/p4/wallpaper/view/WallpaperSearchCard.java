/*
 * Search result card that loads a wallpaper's full image field, not its thumbnail. It tags itself
 * with the app logger as a wallpaper card once inflated, and as that wallpaper's content on each
 * bind.
 */
package com.brarofen.p4.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.util.WallpaperLogUtil;

/**
 * Wallpaper search result card.
 */
public class WallpaperSearchCard extends RelativeLayout {

  private AsyncImageView image;

  public WallpaperSearchCard(Context context) {
    super(context);
  }

  public WallpaperSearchCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WallpaperSearchCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static WallpaperSearchCard inflate(ViewGroup parent) {
    return (WallpaperSearchCard) ViewInflater.inflate(parent, R.layout.aa_wallpaper_search_card);
  }

  /**
   * Unlike the grid items, this has no null case, so wallpaper must be non-null; the card must
   * also come from inflate so that image is set.
   */
  public final void bind(Wallpaper wallpaper) {
    image.loadImage(wallpaper.image, R.color.text_color_white);

    PhoenixApplication.getLogger().withContent(this, WallpaperLogUtil.buildContentLog(wallpaper));
  }

  @Override
  protected void onFinishInflate() {
    // Looks up R.id.image_view here, unlike the grid items, which use R.id.image.
    image = (AsyncImageView) findViewById(R.id.image_view);

    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.WALLPAPER);
  }

}
