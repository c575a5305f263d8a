package com.brarofen.p4.search.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.search.activity.InAppCampaignActivity;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.task.SearchAppInfoTask;

/**
 * A tap on a provider opens the result in that provider's app, or, while the app is missing or
 * older than the result's minVersion, the page that offers the app; then the dialog closes.
 */
final class ProviderItemClickListener implements AdapterView.OnItemClickListener {

  private final IASProviderDialogFragment fragment;

  ProviderItemClickListener(IASProviderDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Object item = parent.getItemAtPosition(position);
    if (item instanceof BaseSearchResultItem.SearchAppInfo) {
      BaseSearchResultItem.SearchAppInfo info = (BaseSearchResultItem.SearchAppInfo) item;
      LocalAppInfo local = AppManager.getInstance().getLocalAppInfo(info.getPackage());
      if (local == null || local.getVersionCode() < info.getIntentInfo().minVersion) {
        String title = fragment.multiSourceModel.getTitle();
        InAppCampaignActivity.start(fragment.getActivity(), title,
            (AppCardModelImpl) info.getAppCardModel(), info, title, false);
      } else {
        new SearchAppInfoTask(PhoenixApplication.getAppContext(), info).execute();
      }
    }
    fragment.dismissAllowingStateLoss();
  }
}
