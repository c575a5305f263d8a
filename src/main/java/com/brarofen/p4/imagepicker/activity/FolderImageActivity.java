/*
 * Shows the images of one folder. It reads the folder_path extra, looks that folder up in
 * ImageManager's shared folder map, and titles the action bar with the folder name and image
 * count. It then puts a FolderImageFragment for that folder into the content area. A missing
 * intent, an empty path, a missing map or an unknown folder each finishes the activity at once.
 */
package com.brarofen.p4.imagepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.phoenix.controller.ImageManager;
import com.brarofen.p4.imagepicker.fragment.FolderImageFragment;

import java.util.HashMap;

public class FolderImageActivity extends BaseActivity {
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    String folderPath = intent.getStringExtra("folder_path");
    if (TextUtils.isEmpty(folderPath)) {
      finish();
      return;
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    HashMap<String, ImageManager.ImageFolder> folderMap = ImageManager.getInstance().getFolderMap();
    if (folderMap == null) {
      finish();
      return;
    }
    ImageManager.ImageFolder folder = folderMap.get(folderPath);
    if (folder == null) {
      finish();
      return;
    }
    // For example, a folder named "Camera" holding 12 images gives the title "Camera(12)".
    getSupportActionBar().setTitle(folder.name + "(" + folder.images.size() + ")");
    // The folder object goes straight into the fragment's constructor.
    FolderImageFragment fragment = new FolderImageFragment(folder);
    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
  }
}
