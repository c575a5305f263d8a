/*
 * Grid cell for one wallpaper category, showing its thumbnail, name and wallpaper count. It
 * registers itself with the app logger as a wallpaper card once inflated, and as content for the
 * bound category on each bind. Instances should come from inflate, because the child views are
 * looked up only in onFinishInflate.
 */
package com.brarofen.p4.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.model.packages.ContentPackageV2;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;
import com.brarofen.p4.wallpaper.util.WallpaperLogUtil;

/**
 * Wallpaper category item.
 */
public class WallpaperCategoryItem extends FrameLayout {

  private AsyncImageView image;

  private View bottomContainer;

  private TextView leftMsg;

  private TextView rightMsg;

  public WallpaperCategoryItem(Context context) {
    super(context);
  }

  public WallpaperCategoryItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WallpaperCategoryItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static WallpaperCategoryItem inflate(ViewGroup parent) {
    return (WallpaperCategoryItem) ViewInflater.inflate(parent, R.layout.aa_wallpaper_category_item);
  }

  /**
   * A null category hides the cell with INVISIBLE rather than GONE, so it still holds its place in
   * the layout.
   */
  public final void bindCategory(WallpaperCategory category) {
    if (category == null) {
      setVisibility(INVISIBLE);
      return;
    }
    setVisibility(VISIBLE);
    // Attaches a content log naming the category to this view; the feed package is built with no
    // wallpaper.
    PhoenixApplication.getLogger().withContent(this, new LoggerV3.ContentLogBuilder().setContent(
        new ContentPackage.Builder().type(ContentPackage.Type.WALLPAPER).build()).setContentV2(
        new ContentPackageV2.Builder().category(category.name).build()).setFeed(
        WallpaperLogUtil.buildFeedPackage(null)));

    image.loadImage(category.thumbnail, R.color.text_color_white);
    leftMsg.setText(category.name);
    // The count string takes category.wallpapers as its format argument.
    rightMsg.setText(getResources().getString(R.string.wallpapaer_cat_count, category.wallpapers));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    image = (AsyncImageView) findViewById(R.id.image);
    bottomContainer = findViewById(R.id.bottom_container);
    leftMsg = (TextView) findViewById(R.id.left_msg);
    rightMsg = (TextView) findViewById(R.id.right_msg);

    PhoenixApplication.getLogger().withCard(this, LoggerV3.CardType.WALLPAPER);
  }

  /**
   * Height is measured with the width spec, so both sides get the same constraint and the cell
   * comes out square when the parent fixes its width.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

}
