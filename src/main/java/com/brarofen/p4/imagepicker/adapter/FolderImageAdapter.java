package com.brarofen.p4.imagepicker.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarofen.phoenix.controller.ImageManager;

/**
 * Folders: the newest picture of each, with the folder's name and picture count.
 */
public class FolderImageAdapter extends BaseImageAdapter {

  public FolderImageAdapter(Context context, GridView gridView,
      AdapterView.OnItemClickListener listener) {
    super(context, gridView, listener);
  }

  @Override
  protected String getImagePath(Object item) {
    ImageManager.ImageFolder folder = (ImageManager.ImageFolder) item;
    return folder.images.isEmpty() ? null : folder.images.get(0).path;
  }

  @Override
  protected CharSequence getLabel(Object item) {
    ImageManager.ImageFolder folder = (ImageManager.ImageFolder) item;
    return folder.name + "(" + folder.images.size() + ")";
  }
}
