/*
 * Hosts the image picker as two tabs, camera images and folders, inside a ChooserTabsFragment. The
 * extra default_tab_pos chooses the starting tab. onCreate registers this activity's handler with
 * the ImageManager singleton and then starts loading; onDestroy unregisters the handler. A
 * successful result for request 1 is passed back to the caller, and the picker closes.
 */
package com.brarofen.p4.imagepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.phoenix.controller.ImageManager;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.imagepicker.fragment.CameraImageFragment;
import com.brarofen.p4.imagepicker.fragment.ImageFolderFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageChooserActivity extends BaseActivity {

  ChooserTabsFragment tabs;
  private Handler handler;
  /**
   * This is an index into the list from getTabs, where 0 is the camera tab and 1 is the folder
   * tab. ChooserTabsFragment.getCurrentTag reads it.
   */
  private int defaultTab = 0;

  /**
   * The handler is created once in the constructor, so addHandler and removeHandler get the same
   * instance.
   */
  public ImageChooserActivity() {
    handler = new ChooserHandler(ImageChooserActivity.this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Pass a successful result of request 1 back to the caller.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      defaultTab = intent.getIntExtra("default_tab_pos", 0);
    }
    if (tabs == null) {
      tabs = new ChooserTabsFragment();
      tabs.setOnPageChangeListener(new ChooserTabListener(ImageChooserActivity.this));
      getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tabs).commit();
    }
    // The handler is registered before load() is called.
    ImageManager.getInstance().addHandler(handler);
    ImageManager.getInstance().load();
  }

  @Override
  protected void onDestroy() {
    // Unregistering here stops the singleton from keeping a handler that was built with this
    // activity.
    ImageManager.getInstance().removeHandler(handler);
    super.onDestroy();
  }

  public static final class ChooserTabsFragment extends TabHostFragment {

    @Override
    public final List<TabFragmentDelegate> getTabs() {
      // The order of the tabs sets the indexes that default_tab_pos uses. Both tabs receive this
      // fragment's arguments.
      List<TabFragmentDelegate> result = new ArrayList<TabFragmentDelegate>();
      result.add(new TabFragmentDelegate(CameraImageFragment.createTab(), CameraImageFragment.class,
          getArguments()));
      result.add(new TabFragmentDelegate(ImageFolderFragment.createTab(),ImageFolderFragment.class,
          getArguments()));
      return result;
    }

    @Override
    public final String getCurrentTag() {
      // The cast only works while the fragment sits inside an ImageChooserActivity.
      return getTabTag(((ImageChooserActivity) getActivity()).defaultTab);
    }
  }
}
