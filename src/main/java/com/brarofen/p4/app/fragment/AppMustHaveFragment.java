/*
 * Shows the must-have app list in a sticky-header list, loaded in one call and handed to
 * MustHaveLoadCallback. onInflated wraps a ContentCardAdapter in an ItemPaddingAdapter and pads
 * the top of the list by the same amount without clipping. onStartLoading creates the loader
 * lazily through createLoader, which a subclass can override. The list's state is written to the
 * instance state bundle and read back into listState in onCreate. pause and resume, from
 * PauseResumeCallback, stop list scrolling and redraw the rows.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.ixvilin.R;
import com.brarofen.entities.app.CategoryAppsInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.http.request.MustHaveRequest;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.fragment.PauseResumeCallback;
import com.brarofen.p4.game.utils.GameDeviceChecker;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;

import org.apache.http.message.BasicNameValuePair;

public class AppMustHaveFragment extends NetworkAsyncLoadFragment implements PauseResumeCallback {

  protected ContentCardAdapter adapter;
  protected DataLoader<CategoryAppsInfo> loader;
  /**
   * Saved list state from a previous instance; it stays null on a fresh start or when nothing was
   * saved.
   */
  Parcelable listState;
  StickyListHeadersListView listView;
  /**
   * Stays "" with no arguments; getString gives null when the arguments lack "from".
   */
  private String sourceTag = "";

  private DataLoader.BannerCallback<CategoryAppsInfo> loadCallback = new MustHaveLoadCallback(this);
  private ItemPaddingAdapter stickyAdapter;

  /**
   * Protected so a subclass can supply another request. It is called only on the first load, when
   * loader is still null.
   */
  protected DataLoader<CategoryAppsInfo> createLoader() {
    return new MustHaveRequest();
  }

  /**
   * Both pause and resume use listView, which is null until onInflated runs.
   */
  @Override
  public final void pause() {
    // Stops a fling under way.
    listView.smoothScrollBy(0, 0);
  }

  @Override
  public final void resume() {
    // invalidateViews makes every visible row rebind and redraw.
    listView.invalidateViews();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.aa_common_sticky_listview_card;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      sourceTag = getArguments().getString("from");
    }
    if (savedInstanceState != null) {
      // The key matches the one written in onSaveInstanceState.
      listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    }
  }

  @Override
  protected void onInflated(View container, Bundle savedInstanceState) {
    BasicNameValuePair from = new BasicNameValuePair("from", sourceTag);
    if (GameDeviceChecker.isGameMode()) {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
      LogPageUriSegment.ESSENTIAL.getSegment();
      BasicNameValuePair[] pairs = new BasicNameValuePair[0];
    } else {
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
      LogPageUriSegment.ESSENTIAL.getSegment();
      (new BasicNameValuePair[1])[0] = from;
    }
    this.listView = (StickyListHeadersListView) container.findViewById(R.id.listview);
    listView.setAreHeadersSticky(true);
    ViewInflater.setup(listView);
    adapter = new ContentCardAdapter();
    // The same dimension serves as item padding in the wrapper and as the list's top padding.
    int padding = this.getActivity().getResources().getDimensionPixelSize(R.dimen.homepage_cover_panel_padding);
    // The list gets the padding wrapper, not the card adapter directly.
    stickyAdapter = new ItemPaddingAdapter(this.adapter, 0, padding);
    this.listView.setAdapter(stickyAdapter);
    listView.setPadding(0, padding, 0, 0);
    // With clipToPadding off, rows scroll through the top padding instead of being cut at its
    // edge.
    listView.setClipToPadding(false);
  }

  @Override
  protected void onPrepareLoading() {
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Before the list exists nothing is stored, so a restored instance gets a null listState.
    if (outState != null && this.listView != null) {
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", listView.onSaveInstanceState());
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStartLoading() {
    // Created on the first start and reused on later reloads.
    if (loader == null)
      loader = createLoader();
    // The Integer.MAX_VALUE limit loads the whole list as one page.
    loader.load(0, Integer.MAX_VALUE, loadCallback);
  }

}
