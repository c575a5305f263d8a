package com.brarofen.p4.video2.playexp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.ArrayList;
import java.util.List;

/** The play sources of the popup, one row each; a press on a row tells the listener its index. */
final class SourceListAdapter extends BaseAdapter {
  private final List<VideoPlayModel> sources = new ArrayList<VideoPlayModel>();
  private PlayExpSourceSelectedPopView.SourceSelectListener listener;

  void setData(List<VideoPlayModel> sources,
      PlayExpSourceSelectedPopView.SourceSelectListener listener) {
    this.sources.clear();
    this.sources.addAll(sources);
    this.listener = listener;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return sources.size();
  }

  @Override
  public VideoPlayModel getItem(int position) {
    return sources.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    PlayExpSourceItemView view = convertView instanceof PlayExpSourceItemView
        ? (PlayExpSourceItemView) convertView : new PlayExpSourceItemView(parent.getContext());
    view.bindModel(sources.get(position));
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        if (listener != null) {
          listener.onSourceSelected(position);
        }
      }
    });
    return view;
  }
}
