/*
 * Shows every image from ImageManager's flat image list in a grid backed by a CameraImageAdapter.
 * onInflated calls loadData. loadData shows a tip when the SD card check fails. Otherwise it takes
 * the manager's list, gives it to the adapter and picks a state from the result. The adapter is
 * released on onStop.
 */
package com.brarofen.p4.imagepicker.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.ImageManager;
import com.brarofen.p4.imagepicker.adapter.BaseImageAdapter;
import com.brarofen.p4.imagepicker.adapter.CameraImageAdapter;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CameraImageFragment extends BaseImageTabFragment {

  /**
   * The tab is identified by this class's name, and its label comes from a string resource.
   */
  public static TabInfo2 createTab() {
    return new TabInfo2(CameraImageFragment.class.getName(), GlobalConfig.getAppContext().getString(
        R.string.image_chooser_camera));
  }

  /**
   * This stays null until ImageManager has a list. After that, loadData returns at once.
   */
  private ArrayList<ImageManager.ImageItem> images;

  /**
   * This keeps the root view from onInflated, so the no-SD-card tip can attach to it while
   * getView() is still null.
   */
  private View inflatedView;

  @Override
  protected final BaseImageAdapter createAdapter() {
    return new CameraImageAdapter(getActivity(), gridView, listener);
  }

  @Override
  public final void loadData() {
    if (images != null) {
      return;
    }
    if (!SystemUtil.checkSdCardStatusOk()) {
      TipsHelper.show(getView() != null ? getView() : inflatedView, TipsType.NO_SDCARD);
      return;
    }
    // If the manager has no list yet, images stays null and state 0 is shown. A later call to
    // loadData tries again.
    if (ImageManager.getInstance().getImageList() != null) {
      images = ImageManager.getInstance().getImageList();
      adapter.setData(images);
    }
    // A null list shows state 0, a list of 5 images shows state 2, and an empty list shows state
    // 1.
    if (images == null) {
      showState(0);
    } else if (!images.isEmpty()) {
      showState(2);
    } else {
      showState(1);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (adapter != null) {
      adapter.release();
    }
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    inflatedView = rootView;
    // This runs after inflatedView is stored, so a tip has a view to attach to.
    loadData();
    LogPageUriSegment.buildSegment(LogPageUriSegment.IMAGE, LogPageUriSegment.IMAGE_PICKER);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
