package com.brarofen.p4.wallpaper.datasource;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.wallpaper.model.Entrance;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.view.WallpaperItem;

/**
 * The wallpapers of one list, one {@link WallpaperItem} each; it keeps the list's entrance and the
 * request that pages through it.
 */
public class WallpaperDataSource extends CardAdapter<Wallpaper> {

  private final Entrance entrance;
  private final DataLoader<Wallpaper> request;

  public WallpaperDataSource(Entrance entrance, DataLoader<Wallpaper> request) {
    this.entrance = entrance;
    this.request = request;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    WallpaperItem item = convertView instanceof WallpaperItem
        ? (WallpaperItem) convertView : WallpaperItem.inflate(parent);
    item.bind(getItem(position));
    item.setOnClickListener(new PreviewClickListener(this, position));
    return item;
  }

  DataLoader<Wallpaper> getRequest() {
    return request;
  }
}
