/*
 * Shows a list of tool entries, each a title plus a click listener wrapped in an ItemClickHandler,
 * and adds handling for menu items. onViewCreated captures the activity and resources, then clears
 * and rebuilds the entry list. The list comes from a config switch, whether one package is
 * installed, fixed entries and entries from OEM tool providers, and is then handed to a
 * ToolsListAdapter. createItemView renders one entry, so it relies on the context that
 * onViewCreated sets.
 */
package com.brarofen.p4.tools.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.ToolItem;
import com.brarofen.p4.configs.Config;
import com.brarofen.phoenix.controller.ConnectionController;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.model.ToolEntry;
import com.brarofen.p4.oem.provider.OemToolProvider;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.plugin.bridge.function.SyncFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToolsListFragment extends SherlockListFragment {
  private Resources resources;
  /**
   * Read once, at construction, from config. Only the value "off", in any letter case, hides the
   * clean entry; any other value, including none, shows it.
   */
  private String cleanSwitcher;
  /**
   * Both are set from getActivity() in onViewCreated and stay null until then.
   */
  Context context;
  Activity activity;
  final List<ToolEntry> items;

  public ToolsListFragment() {
    items = new ArrayList<ToolEntry>();
    cleanSwitcher = Config.getValue("xibaibai_clean_switcher");
  }

  /**
   * When the list already holds an entry that ToolEntry considers equal, the new entry is dropped
   * rather than added twice.
   */
  private void addItem(View.OnClickListener listener, String title, ToolItem toolEntryType) {
    ToolEntry toolEntry = new ToolEntry();
    toolEntry.setOnClickListener(new ItemClickHandler(this, listener, toolEntryType));
    toolEntry.setTitle(title);
    toolEntry.setToolItem(toolEntryType);
    if (!items.contains(toolEntry))
      items.add(toolEntry);
  }

  /**
   * The view is inflated without being attached to parent. An icon is drawn on the right side only
   * when its state check passes; otherwise the row is plain text.
   */
  protected final View createItemView(ToolEntry toolEntry, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    TextView view = (TextView) inflater.inflate(R.layout.tools_list_item, parent, false);
    view.setText(toolEntry.getTitle());
    view.setOnClickListener(toolEntry.getOnClickListener());
    switch (toolEntry.getToolItem()) {
      case BACKUP:
        // The icon appears only when the sync plugin function exists and reports that auto backup
        // is needed; a missing plugin leaves the row plain.
        SyncFunction syncFunction = PhoenixApplication.getPluginHelper().getFunction(SyncFunction.class);
        if (syncFunction != null && syncFunction.needAutoBackup()) {
          view.setCompoundDrawablesWithIntrinsicBounds(
              0, 0, R.drawable.ic_menu_cloud_connected, 0);
        }
        break;
      case CONNECTION:
        if (ConnectionController.getInstance().isUsbConnected()
            || ConnectionController.getInstance().isWifiConnected()) {
          view.setCompoundDrawablesWithIntrinsicBounds(
              0, 0, R.drawable.ic_menu_computer_connected, 0);
        }
        break;
      default:
        break;
    }
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not called.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The menu may not contain this item, hence the null check. Its action view is expected to be
    // a MyThingsMenuView.
    MenuItem myThings = menu.findItem(R.id.menu_my_things);
    if (myThings != null) {
      ((MyThingsMenuView) myThings.getActionView()).setTargetItem(MyThingItem.DOWNLOAD);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.p4_tools_explore_layout, null);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_search) {
      SearchLauncher.launch(getActivity(), SearchConst.SearchType.ALL);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    context = getActivity();
    resources = getResources();
    activity = getActivity();
    // Clearing first keeps a recreated view from appending a second copy of every entry.
    items.clear();
    if (!"off".equalsIgnoreCase(cleanSwitcher)) {
      addItem(new CleanClickListener(this), resources.getString(ToolItem.CLEAN.getTitleRes()),
          ToolItem.CLEAN);
    }
    // Shows the locker settings entry when that package is installed and the locker entry
    // otherwise, never both.
    if (AppManager.getInstance().isInstalled("com.brarofen.roshan")) {
      addItem(new LockerSettingClickListener(this), resources
          .getString(ToolItem.LOCKER_SETTING.getTitleRes()), ToolItem.LOCKER_SETTING);
    } else {
      addItem(new LockerClickListener(this), resources.getString(ToolItem.LOCKER.getTitleRes()),
          ToolItem.LOCKER);
    }
    addItem(new QrCodeClickListener(this), resources.getString(ToolItem.QR_CODE.getTitleRes()),
        ToolItem.QR_CODE);
    addItem(new AppManageClickListener(this), resources.getString(ToolItem.APP_MANAGE.getTitleRes()),
        ToolItem.APP_MANAGE);

    PhoenixApplication.getDefaultConfig();
    addItem(new ConnectionClickListener(this),
        resources.getString(ToolItem.CONNECTION.getTitleRes()), ToolItem.CONNECTION);
    addItem(new FeedbackClickListener(this), resources.getString(ToolItem.FEEDBACK.getTitleRes()),
        ToolItem.FEEDBACK);
    addItem(new SettingClickListener(this), resources.getString(ToolItem.SETTING.getTitleRes()),
        ToolItem.SETTING);
    // for OEM
    Iterator iterator = OemManager.getInstance().getProviders(OemToolProvider.class).iterator();
    // Each OEM entry is inserted at index 4, so later entries land ahead of earlier ones and a
    // provider's entries appear in reverse. With the clean entry shown, OEM entries follow CLEAN,
    // LOCKER, QR_CODE and APP_MANAGE; with it hidden, they follow CONNECTION instead. These
    // entries skip the duplicate check in addItem.
    while (iterator.hasNext()) {
      for (ToolEntry item : ((OemToolProvider) iterator.next()).getToolEntries()) {
        items.add(4, item);
      }
    }

    setListAdapter(new ToolsListAdapter(this));
    super.onViewCreated(view, savedInstanceState);
  }

}
