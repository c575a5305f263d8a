package com.brarofen.p4.plugin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.plugin.Plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per plugin: its name and installed version.
 */
final class PluginAdapter extends BaseAdapter {

  private final List<Plugin> plugins = new ArrayList<Plugin>();

  final void setPlugins(List<Plugin> newPlugins) {
    plugins.clear();
    if (newPlugins != null) {
      plugins.addAll(newPlugins);
    }
    notifyDataSetChanged();
  }

  @Override
  public final int getCount() {
    return plugins.size();
  }

  @Override
  public final Plugin getItem(int position) {
    return plugins.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView != null ? convertView
        : LayoutInflater.from(parent.getContext()).inflate(R.layout.p4_plugin_item, parent, false);
    Plugin plugin = getItem(position);
    ((TextView) view.findViewById(R.id.plugin_name)).setText(plugin.name);
    ((TextView) view.findViewById(R.id.plugin_version)).setText(
        parent.getContext().getString(R.string.plugin_version, plugin.version));
    return view;
  }
}
