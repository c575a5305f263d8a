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

  private static final long RETRY_DELAY_MS = 100;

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
    Fragment fragment = activity.tabs.getView() == null ? null : activity.tabs.getCurrentFragment();
    if (fragment == null || fragment.getView() == null) {
      // The pictures came before the tab's view: the tab loads them once it has one.
      if (!activity.isFinishing()) {
        sendEmptyMessageDelayed(msg.what, RETRY_DELAY_MS);
      }
      return;
    }
    if (fragment instanceof BaseImageTabFragment) {
      ((BaseImageTabFragment) fragment).loadData();
    }
  }
}
