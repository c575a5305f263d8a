package com.brarofen.p4.search.fragment;

import android.content.Context;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.download.DownloadHelper;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.search.manage.InAppSearchManager;

/**
 * Starts the app's download once the check passed, and keeps the search result so that it opens
 * in the app once installed; else tells the user there's no network.
 */
final class DownloadCheckCallback implements DownloadHelper.CheckCallback {

  private final InAppCampaignFragment fragment;
  private final AppButtonModel appModel;
  private final Context context;

  DownloadCheckCallback(InAppCampaignFragment fragment, AppButtonModel appModel, Context context) {
    this.fragment = fragment;
    this.appModel = appModel;
    this.context = context;
  }

  @Override
  public void onCheckPassed(DownloadRequest request) {
    DownloadManager.getInstance().downloadAsync(request);
    InAppSearchManager.saveAppInfo(appModel.getPackageName(), fragment.searchModel, fragment.title);
    InAppCampaignFragment.logIntentEvent(fragment, OpenTypePackage.OpenType.IAS_APP,
        ConsumptionEvent.Type.DOWNLOAD);
    fragment.finishActivity();
  }

  @Override
  public void onCheckFailed(DownloadRequest request) {
    Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
  }
}
