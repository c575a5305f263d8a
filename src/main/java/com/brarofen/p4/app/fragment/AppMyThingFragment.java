package com.brarofen.p4.app.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.app.upgrade.AppUpgradeChecker;
import com.brarofen.p4.app.upgrade.UpgradeUtils;
import com.brarofen.p4.download.UpgradeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The my-things tab of apps: the installed apps that have an upgrade, loaded again each time the
 * upgrade check answers; a tap upgrades the app.
 */
public class AppMyThingFragment extends ListFragment {

  private final List<LocalAppInfo> apps = new ArrayList<LocalAppInfo>();
  private String upgradePackageName;
  private final AppUpgradeChecker.UpgradeListener upgradeListener =
      new AppUpgradeChecker.UpgradeListener() {
        @Override
        public void onUpgradeCountChanged(int count) {
          new LoadAppsTask(AppMyThingFragment.this).execute();
        }
      };

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AppUpgradeChecker.addListener(upgradeListener);
    new LoadAppsTask(this).execute();
  }

  @Override
  public void onDestroy() {
    AppUpgradeChecker.removeListener(upgradeListener);
    super.onDestroy();
  }

  /** The app to show selected, such as the one an upgrade notification named. */
  public void setUpgradePackageName(String packageName) {
    upgradePackageName = packageName;
    selectUpgradeApp();
  }

  void showApps(List<LocalAppInfo> loaded) {
    apps.clear();
    apps.addAll(loaded);
    List<String> rows = new ArrayList<String>();
    for (LocalAppInfo app : apps) {
      rows.add(app.getTitle() + "  " + app.getVersionName() + " > "
          + app.getUpgradeInfo().getVersionName());
    }
    setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
        rows));
    selectUpgradeApp();
  }

  private void selectUpgradeApp() {
    for (int i = 0; i < apps.size(); i++) {
      if (apps.get(i).getPackageName().equals(upgradePackageName) && getView() != null) {
        getListView().setSelection(i);
      }
    }
  }

  @Override
  public void onListItemClick(ListView list, View view, int position, long id) {
    UpgradeHelper.upgrade(getActivity(), "my_things_app", apps.get(position).getPackageName());
  }

  private static final class LoadAppsTask extends AsyncTask<Void, Void, List<LocalAppInfo>> {
    private final AppMyThingFragment fragment;

    LoadAppsTask(AppMyThingFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    protected List<LocalAppInfo> doInBackground(Void... params) {
      return UpgradeUtils.getUpgradableApps();
    }

    @Override
    protected void onPostExecute(List<LocalAppInfo> loaded) {
      if (fragment.getActivity() != null) {
        fragment.showApps(loaded);
      }
    }
  }
}
