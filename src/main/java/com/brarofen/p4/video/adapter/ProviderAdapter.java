package com.brarofen.p4.video.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The names of the providers an episode plays from, for the provider choice of the web player. */
public class ProviderAdapter extends BaseAdapter {

  private final List<String> providerNames;

  public ProviderAdapter(List<String> providerNames) {
    this.providerNames = providerNames;
  }

  @Override
  public int getCount() {
    return providerNames.size();
  }

  @Override
  public String getItem(int position) {
    return providerNames.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView view = convertView instanceof TextView ? (TextView) convertView
        : new TextView(parent.getContext());
    view.setPadding(16, 8, 16, 8);
    view.setText(providerNames.get(position));
    return view;
  }
}
