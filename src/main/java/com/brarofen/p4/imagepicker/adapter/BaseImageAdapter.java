package com.brarofen.p4.imagepicker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid's adapter of the image picker: it sets itself and the click listener on the grid, and
 * shows each item as a thumbnail decoded from its file, with an optional label below it.
 * release() drops the decoded thumbnails.
 */
public abstract class BaseImageAdapter extends BaseAdapter {

  private static final int THUMBNAIL_SIZE = 160;

  protected final Context context;
  private List<?> data;
  private final Map<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

  protected BaseImageAdapter(Context context, GridView gridView,
      AdapterView.OnItemClickListener listener) {
    this.context = context;
    gridView.setAdapter(this);
    gridView.setOnItemClickListener(listener);
  }

  /** The path of the file whose thumbnail the item shows. */
  protected abstract String getImagePath(Object item);

  /** The text below the thumbnail, or null for none. */
  protected abstract CharSequence getLabel(Object item);

  public void setData(List<?> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  public List<?> getData() {
    return data;
  }

  public void release() {
    thumbnails.clear();
  }

  @Override
  public int getCount() {
    return data == null ? 0 : data.size();
  }

  @Override
  public Object getItem(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout itemView = (LinearLayout) convertView;
    if (itemView == null) {
      itemView = new LinearLayout(context);
      itemView.setOrientation(LinearLayout.VERTICAL);
      ImageView imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      itemView.addView(imageView, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, THUMBNAIL_SIZE));
      itemView.addView(new TextView(context));
    }
    Object item = getItem(position);
    ((ImageView) itemView.getChildAt(0)).setImageBitmap(getThumbnail(getImagePath(item)));
    CharSequence label = getLabel(item);
    TextView labelView = (TextView) itemView.getChildAt(1);
    labelView.setText(label);
    labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
    return itemView;
  }

  private Bitmap getThumbnail(String path) {
    if (path == null) {
      return null;
    }
    Bitmap bitmap = thumbnails.get(path);
    if (bitmap == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      options.inSampleSize = 1;
      while (options.outWidth / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
        options.inSampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      bitmap = BitmapFactory.decodeFile(path, options);
      if (bitmap != null) {
        thumbnails.put(path, bitmap);
      }
    }
    return bitmap;
  }
}
