/*
 * Shows the plugins that PluginManager knows of in a list. onCreate inflates the layout and
 * attaches an empty PluginAdapter, then starts PluginLoadTask, which reads each plugin name and
 * version off the main thread and hands the finished list back to the adapter.
 */
package com.brarofen.p4.plugin.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.plugin.Plugin;
import com.brarofen.p4.plugin.PluginManager;
import com.brarofen.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * activity to manage plugin, only shows plugin info
 */
public class PluginManagerActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.p4_plugin_manager);

    listView = (ListView)findViewById(R.id.plugin_list);
    // The adapter is attached before the task starts, so onPostExecute always has an adapter to
    // fill.
    pluginAdapter = new PluginAdapter();
    listView.setAdapter(pluginAdapter);

    TaskExecutor.execute(new PluginLoadTask(), new Void[0]);
  }

  private ListView listView;
  private PluginAdapter pluginAdapter;

  private final class PluginLoadTask extends AsyncTask<Void, Void, List<Plugin>> {

    @Override
    protected final List<Plugin> doInBackground(Void... params) {
      PhoenixApplication.getPluginHelper();

      Set<String> pluginNames = PluginManager.getInstance().getPluginNames();
      List<Plugin> plugins = new ArrayList<Plugin>();
      for (String name : pluginNames) {
        int version = PluginManager.getInstance().getPluginVersion(name);
        // Only name and version are known here; the other two Plugin arguments are left null.
        Plugin plugin = new Plugin(name, version, null, null);
        plugins.add(plugin);
      }

      return plugins;
    }

    @Override
    protected final void onPostExecute(List<Plugin> plugins) {
      // AsyncTask runs this on the main thread after doInBackground, so the adapter can be updated
      // directly; an empty name set gives an empty list.
      pluginAdapter.setPlugins(plugins);
    }

  }

}
