package com.brarofen.p4.wallpaper.datasource;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.wallpaper.activities.WallpaperCategoryActivity;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;
import com.brarofen.p4.wallpaper.view.WallpaperCategoryItem;

/**
 * The wallpaper categories, one {@link WallpaperCategoryItem} each; a tapped category opens its
 * page.
 */
public class CategoryDataSource extends CardAdapter<WallpaperCategory> {

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    WallpaperCategoryItem item = convertView instanceof WallpaperCategoryItem
        ? (WallpaperCategoryItem) convertView : WallpaperCategoryItem.inflate(parent);
    final WallpaperCategory category = getItem(position);
    item.bindCategory(category);
    item.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), WallpaperCategoryActivity.class)
            .putExtra("extra_category", category));
      }
    });
    return item;
  }
}
