package com.brarofen.p4.imagepicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.phoenix.controller.ImageManager;
import com.brarofen.p4.imagepicker.activity.FolderImageActivity;
import com.brarofen.p4.imagepicker.adapter.BaseImageAdapter;

import java.io.File;

/**
 * A tab of the image picker: a grid of pictures or folders over a tips view. A picked picture is
 * handed back to the caller as the result's data (a file URI); a picked folder opens
 * FolderImageActivity with request code 1, whose result the chooser hands on.
 */
public abstract class BaseImageTabFragment extends SherlockFragment {

  protected GridView gridView;
  protected TextView tipsView;
  protected BaseImageAdapter adapter;
  protected final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Activity activity = getActivity();
      Object item = adapter.getItem(position);
      if (activity == null) {
        return;
      }
      if (item instanceof ImageManager.ImageItem) {
        Intent data = new Intent();
        data.setData(Uri.fromFile(new File(((ImageManager.ImageItem) item).path)));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
      } else if (item instanceof ImageManager.ImageFolder) {
        Intent intent = new Intent(activity, FolderImageActivity.class);
        intent.putExtra("folder_path", ((ImageManager.ImageFolder) item).path);
        activity.startActivityForResult(intent, 1);
      }
    }
  };

  protected abstract BaseImageAdapter createAdapter();

  public abstract void loadData();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.p4_image_tab_fragment, container, false);
    onInflated(rootView, savedInstanceState);
    return rootView;
  }

  protected void onInflated(View rootView, Bundle savedInstanceState) {
    gridView = (GridView) rootView.findViewById(R.id.image_grid);
    tipsView = (TextView) rootView.findViewById(R.id.image_tips);
    adapter = createAdapter();
  }

  /**
   * 0: not loaded yet, 1: loaded and empty, 2: has items.
   */
  protected void showState(int state) {
    if (gridView == null) {
      return;
    }
    gridView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    tipsView.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
    tipsView.setText(state == 0 ? R.string.tips_loading : R.string.image_chooser_empty);
  }
}
