package com.brarofen.p4.imagepicker.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarofen.phoenix.controller.ImageManager;

/**
 * Pictures, one thumbnail each.
 */
public class CameraImageAdapter extends BaseImageAdapter {

  public CameraImageAdapter(Context context, GridView gridView,
      AdapterView.OnItemClickListener listener) {
    super(context, gridView, listener);
  }

  @Override
  protected String getImagePath(Object item) {
    return ((ImageManager.ImageItem) item).path;
  }

  @Override
  protected CharSequence getLabel(Object item) {
    return null;
  }
}
