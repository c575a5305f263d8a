/*
 * Lists past versions of one app, given as an AppDetailInfo in the "extra_detail_info" argument,
 * and ties a main button and a title to the first version. onCreate reads the detail info and
 * makes the HistoryAdapter, and onInflated binds the list, button and title views. onStartLoading
 * requests every version for the app's package name, with results going to HistoryLoadCallback.
 * updateMainButton reads versions, detailInfo, mainButton and titleView from the fragment, so both
 * onCreate and onInflated must have run before it.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.adapter.HistoryAdapter;
import com.brarofen.p4.app.button.controller.AppHistoryButtonSelector;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.http.request.AppHistoryRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.NetContentListView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AppHistoryVersionFragment extends NetworkAsyncLoadFragment {

  HistoryAdapter adapter;
  StatefulButton mainButton;
  TextView titleView;
  private NetContentListView listView;
  /**
   * Read by updateMainButton, where index 0 is the version bound to the main button and title.
   */
  List<AppLiteInfo> versions;
  AppDetailInfo detailInfo;
  private DataLoader<AppLiteInfo> loader;
  /**
   * Created lazily in updateMainButton on the first bind with a main button, then reused.
   */
  ButtonStateListener buttonListener;

  private DataLoader.BannerCallback<AppLiteInfo> loadCallback = new HistoryLoadCallback(this);

  // binds the main button and the title to the first version in the list
  static void updateMainButton(AppHistoryVersionFragment fragment) {
    // A null or empty list does nothing, so the button and title keep their previous state.
    if (!CollectionUtils.isEmpty(fragment.versions)) {
      AppLiteInfo info = fragment.versions.get(0);
      // Copies the app's icons and title onto the version entry before conversion, changing that
      // list element in place.
      info.setIcons(fragment.detailInfo.getIcons());
      info.setTitle(fragment.detailInfo.getTitle());
      AppCardModel cardModel = new AppCardConverter().convert(info, 0);
      AppHistoryButtonSelector selector = new AppHistoryButtonSelector(info);
      ButtonStateListener listener;
      // Without a main button view, bindButton receives a null listener.
      if (fragment.mainButton == null) {
        listener = null;
      } else {
        if (fragment.buttonListener == null) {
          fragment.buttonListener = new HistoryButtonStateListener(fragment);
        }
        listener = fragment.buttonListener;
      }
      selector.bindButton(listener, cardModel.getAppModel());
      // Formats app_history_default_title with the version name and the version code, in that
      // order. For example, a name "2.1" and code 210 fill its two arguments.
      String title = String.format(PhoenixApplication.getAppContext().getString(R.string.app_history_default_title),
          info.getAppLiteVersionName(), Integer.valueOf(info.getAppLiteVersionCode()));
      fragment.titleView.setText(title);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new HistoryAdapter();
    // The argument is required: getArguments must be non-null, and onStartLoading and
    // updateMainButton read detailInfo without a null check.
    detailInfo = (AppDetailInfo) getArguments().get("extra_detail_info");
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.aa_app_history;
  }

  @Override
  protected void onInflated(View container, Bundle savedInstanceState) {
    listView = (NetContentListView) container.findViewById(R.id.listview);
    mainButton = (StatefulButton) container.findViewById(R.id.main_button);
    titleView = (TextView) container.findViewById(R.id.title);
    listView.setAdapter(adapter);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.HISTORY.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading() {
    // A fresh request is built on each start, and the Integer.MAX_VALUE limit asks for all
    // versions in one call.
    this.loader = new AppHistoryRequest(detailInfo.getPackageName());
    loader.load(0, Integer.MAX_VALUE, loadCallback);
  }

}
