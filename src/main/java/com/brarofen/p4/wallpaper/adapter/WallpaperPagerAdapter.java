package com.brarofen.p4.wallpaper.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.view.PreviewController;
import com.brarofen.p4.wallpaper.view.WallpaperPreview;

import java.util.ArrayList;
import java.util.List;

/** One full-screen preview page per wallpaper; the pages share one preview controller. */
public class WallpaperPagerAdapter extends PagerAdapter {

  private final PreviewController controller;
  private final List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

  public WallpaperPagerAdapter(PreviewController controller) {
    this.controller = controller;
  }

  public void setWallpapers(List<Wallpaper> wallpapers) {
    this.wallpapers.clear();
    this.wallpapers.addAll(wallpapers);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return wallpapers.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    WallpaperPreview preview = WallpaperPreview.inflate(container, controller);
    preview.setWallpaper(wallpapers.get(position));
    container.addView(preview);
    return preview;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
