package com.brarofen.phoenix.controller;

import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import com.brarofen.base.config.GlobalConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The phone's pictures for the image picker, read from the media store and grouped by the folder
 * that holds them; the camera's pictures form their own list. load() reads them in the
 * background and then sends MSG_IMAGES_LOADED to every handler added.
 */
public final class ImageManager {

  public static final int MSG_IMAGES_LOADED = 1;

  private static final String CAMERA_FOLDER = "/DCIM/";

  /**
   * One picture.
   */
  public static final class ImageItem {
    public final long id;
    public final String path;
    public final long dateTaken;

    public ImageItem(long id, String path, long dateTaken) {
      this.id = id;
      this.path = path;
      this.dateTaken = dateTaken;
    }
  }

  /**
   * One folder with its pictures, newest first.
   */
  public static final class ImageFolder {
    public final String path;
    public final String name;
    public final ArrayList<ImageItem> images = new ArrayList<ImageItem>();

    public ImageFolder(String path, String name) {
      this.path = path;
      this.name = name;
    }
  }

  private static ImageManager instance;

  private final List<Handler> handlers = new ArrayList<Handler>();
  private volatile HashMap<String, ImageFolder> folderMap;
  private volatile List<ImageFolder> folderList;
  private volatile ArrayList<ImageItem> imageList;
  private boolean loading;

  private ImageManager() {
  }

  public static synchronized ImageManager getInstance() {
    if (instance == null) {
      instance = new ImageManager();
    }
    return instance;
  }

  public synchronized void addHandler(Handler handler) {
    if (handler != null && !handlers.contains(handler)) {
      handlers.add(handler);
    }
  }

  public synchronized void removeHandler(Handler handler) {
    handlers.remove(handler);
    if (handler != null) {
      handler.removeMessages(MSG_IMAGES_LOADED);
    }
  }

  /**
   * Null until the first load has finished.
   */
  public HashMap<String, ImageFolder> getFolderMap() {
    return folderMap;
  }

  public List<ImageFolder> getFolderList() {
    return folderList;
  }

  /**
   * The camera's pictures, newest first; null until loaded.
   */
  public ArrayList<ImageItem> getImageList() {
    return imageList;
  }

  public void load() {
    synchronized (this) {
      if (loading) {
        return;
      }
      loading = true;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          loadImages();
        } finally {
          synchronized (ImageManager.this) {
            loading = false;
          }
        }
        notifyLoaded();
      }
    }, "image-manager").start();
  }

  void loadImages() {
    LinkedHashMap<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
    ArrayList<ImageItem> camera = new ArrayList<ImageItem>();
    Cursor cursor = null;
    try {
      cursor = GlobalConfig.getAppContext().getContentResolver().query(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
              MediaStore.Images.Media.DATE_TAKEN},
          null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
      while (cursor != null && cursor.moveToNext()) {
        String path = cursor.getString(1);
        if (path == null) {
          continue;
        }
        ImageItem item = new ImageItem(cursor.getLong(0), path, cursor.getLong(2));
        File parent = new File(path).getParentFile();
        String folderPath = parent != null ? parent.getAbsolutePath() : "/";
        ImageFolder folder = folders.get(folderPath);
        if (folder == null) {
          folder = new ImageFolder(folderPath, parent != null ? parent.getName() : "/");
          folders.put(folderPath, folder);
        }
        folder.images.add(item);
        if (path.contains(CAMERA_FOLDER)) {
          camera.add(item);
        }
      }
    } catch (RuntimeException e) {
      // no media store (or no permission): no pictures
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    folderMap = new HashMap<String, ImageFolder>(folders);
    folderList = new ArrayList<ImageFolder>(folders.values());
    imageList = camera;
  }

  private void notifyLoaded() {
    List<Handler> copy;
    synchronized (this) {
      copy = new ArrayList<Handler>(handlers);
    }
    for (Handler handler : copy) {
      handler.sendEmptyMessage(MSG_IMAGES_LOADED);
    }
  }
}
