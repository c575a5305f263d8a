/*
 * Lists image folders from ImageManager in a FolderImageAdapter grid. loadData drops null and
 * empty folders, sets the state from the total image count, and gives the filtered list to the
 * adapter. If the manager has no folder list, it shows state 0 instead. onInflated hides the tips
 * view but does not call loadData.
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
import com.brarofen.p4.imagepicker.adapter.FolderImageAdapter;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ImageFolderFragment extends BaseImageTabFragment {

  /**
   * The tab is identified by this class's name, and its label comes from a string resource.
   */
  public static TabInfo2 createTab() {
    return new TabInfo2(ImageFolderFragment.class.getName(), GlobalConfig.getAppContext()
        .getString(R.string.image_chooser_folder));
  }

  /**
   * This is a filtered copy of the manager's list. It stays null until that list exists, and after
   * that loadData returns at once.
   */
  private List<ImageManager.ImageFolder> folders;

  /**
   * Adds up the images of the kept folders; folders holding 4 and 2 images give 6 and state 2.
   * Empty folders are already dropped, so the count is 0 only when no folder is left. folders must
   * not be null here.
   */
  private void updateEmptyState() {
    int count = 0;
    for (ImageManager.ImageFolder folder : folders) {
      count += folder.images.size();
    }
    if (count == 0) {
      showState(1);
    } else {
      showState(2);
    }
  }

  @Override
  protected final BaseImageAdapter createAdapter() {
    return new FolderImageAdapter(getActivity(), gridView, listener);
  }

  @Override
  public final void loadData() {
    if (folders != null) {
      return;
    }
    if (!SystemUtil.checkSdCardStatusOk()) {
      // Unlike the other image tabs, the tip uses only getView() and has no fallback to the
      // inflated root.
      TipsHelper.show(getView(), TipsType.NO_SDCARD);
      return;
    }
    if (ImageManager.getInstance().getFolderList() != null) {
      List<ImageManager.ImageFolder> folderList = ImageManager.getInstance().getFolderList();
      folders = new ArrayList<ImageManager.ImageFolder>();
      for (ImageManager.ImageFolder folder : folderList) {
        // Each folder's image list must not be null here. Null folders and folders with no images
        // are skipped.
        if ((folder == null) || (folder.images.isEmpty())) {
          continue;
        }
        folders.add(folder);
      }
      // The state is set before the adapter receives the list.
      updateEmptyState();
      adapter.setData(folders);
    } else {
      showState(0);
    }
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    tipsView.setVisibility(View.GONE);
    LogPageUriSegment.buildSegment(LogPageUriSegment.FOLDER, LogPageUriSegment.IMAGE_PICKER);
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
