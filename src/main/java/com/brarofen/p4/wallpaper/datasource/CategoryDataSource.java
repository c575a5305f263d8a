package com.brarofen.p4.wallpaper.datasource;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;
import com.brarofen.p4.wallpaper.view.WallpaperCategoryItem;

/**
 * The wallpaper categories, one {@link WallpaperCategoryItem} each.
 */
public class CategoryDataSource extends CardAdapter<WallpaperCategory> {

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    WallpaperCategoryItem item = convertView instanceof WallpaperCategoryItem
        ? (WallpaperCategoryItem) convertView : WallpaperCategoryItem.inflate(parent);
    item.bindCategory(getItem(position));
    return item;
  }
}
