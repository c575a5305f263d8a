/*
 * Shows the images of one folder in a CameraImageAdapter grid. The folder is handed in through the
 * constructor. loadData, called from onInflated, skips if the adapter already has data and shows a
 * tip when the SD card check fails. Otherwise it gives the folder's images to the adapter and
 * picks a state. If there is no folder, it finishes the host activity instead.
 */
package com.brarofen.p4.imagepicker.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.ImageManager;
import com.brarofen.p4.imagepicker.adapter.BaseImageAdapter;
import com.brarofen.p4.imagepicker.adapter.CameraImageAdapter;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.tips.TipsHelper;

import org.apache.http.message.BasicNameValuePair;

public class FolderImageFragment extends BaseImageTabFragment {
  private ImageManager.ImageFolder folder;
  private View inflatedView;

  /**
   * An instance made with this constructor has no folder, so loadData finishes the host activity.
   */
  public FolderImageFragment() {
  }

  public FolderImageFragment(ImageManager.ImageFolder folder) {
    this.folder = folder;
  }

  @Override
  protected final BaseImageAdapter createAdapter() {
    return new CameraImageAdapter(getActivity(), gridView, listener);
  }

  @Override
  public final void loadData() {
    // The adapter's own data serves as the loaded flag, so a second call does nothing once data is
    // set.
    if (adapter.getData() != null) {
      return;
    }
    if (!SystemUtil.checkSdCardStatusOk()) {
      TipsHelper.show(getView() != null ? getView() : inflatedView, TipsType.NO_SDCARD);
      return;
    }
    if (folder != null) {
      // The images are passed to the adapter even when they are null; null then shows state 0, a
      // non-empty list state 2, and an empty list state 1.
      adapter.setData(folder.images);
      if (folder.images == null) {
        showState(0);
      } else if (!folder.images.isEmpty()) {
        showState(2);
      } else {
        showState(1);
      }
    } else {
      getActivity().finish();
    }
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    inflatedView = rootView;
    loadData();
    LogPageUriSegment.buildSegment(LogPageUriSegment.IMAGE, LogPageUriSegment.IMAGE_PICKER);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
