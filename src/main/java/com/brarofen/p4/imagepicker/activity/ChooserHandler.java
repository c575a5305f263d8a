package com.brarofen.p4.imagepicker.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.brarofen.phoenix.controller.ImageManager;
import com.brarofen.p4.imagepicker.fragment.BaseImageTabFragment;

import java.lang.ref.WeakReference;

/**
 * Hears the image manager's end of loading and has the chooser's current tab load its images.
 */
final class ChooserHandler extends Handler {

  private final WeakReference<ImageChooserActivity> activityReference;

  ChooserHandler(ImageChooserActivity activity) {
    activityReference = new WeakReference<ImageChooserActivity>(activity);
  }

  @Override
  public void handleMessage(Message msg) {
    ImageChooserActivity activity = activityReference.get();
    if (msg.what != ImageManager.MSG_IMAGES_LOADED || activity == null || activity.tabs == null) {
      return;
    }
    Fragment fragment = activity.tabs.getCurrentFragment();
    if (fragment instanceof BaseImageTabFragment && fragment.getView() != null) {
      ((BaseImageTabFragment) fragment).loadData();
    }
  }
}
