/*
 * Loads the app category list in one request and shows it in a vertical RecyclerView. onCreate
 * builds the CategoryRequest, and onInflated finds the list and gives it a LinearLayoutManager.
 * onPrepareLoading shows the loading tip, and onStartLoading asks for every item from offset 0.
 * Results go to CategoryLoadCallback, which is built with this fragment.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.http.request.CategoryRequest;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import org.apache.http.message.BasicNameValuePair;

public class AppCategoryFragment extends NetworkAsyncLoadFragment {

  /**
   * Looked up in onInflated, so it is null before the view is inflated.
   */
  RecyclerView listView;
  private CategoryRequest dataLoader;

  /**
   * Built with the fragment itself, before onCreate, and reused for every load.
   */
  private final DataLoader.BannerCallback<Category> loadCallback = new CategoryLoadCallback(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.dataLoader = new CategoryRequest();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.app_category_container;
  }

  @Override
  protected void onInflated(View container, Bundle savedInstanceState) {
    listView = (RecyclerView) container.findViewById(R.id.list_view_group);
    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.CATEGORY.getSegment();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.VERSION.getKey(), "1");
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.showTips(getView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading() {
    // An Integer.MAX_VALUE limit asks for the whole list as one page. This needs dataLoader from
    // onCreate, so onCreate must run first.
    dataLoader.load(0, Integer.MAX_VALUE, loadCallback);
  }
}
