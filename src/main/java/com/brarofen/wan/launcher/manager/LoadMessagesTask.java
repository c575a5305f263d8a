package com.brarofen.wan.launcher.manager;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.wan.launcher.models.GiftMessageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the saved gift messages into the manager, then wakes everyone waiting for the load. A
 * missing or unreadable file gives an empty set of messages.
 */
final class LoadMessagesTask implements Runnable {

  static final String FILE_NAME = "wan_folder_messages";

  private final FolderMessageManager manager;

  LoadMessagesTask(FolderMessageManager manager) {
    this.manager = manager;
  }

  static File file() {
    return new File(PhoenixApplication.getAppContext().getFilesDir(), FILE_NAME);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    Map<String, List<GiftMessageModel>> messages = null;
    File file = file();
    if (file.exists()) {
      ObjectInputStream in = null;
      try {
        in = new ObjectInputStream(new FileInputStream(file));
        messages = (Map<String, List<GiftMessageModel>>) in.readObject();
      } catch (IOException e) {
        messages = null;
      } catch (ClassNotFoundException e) {
        messages = null;
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            // closed anyway
          }
        }
      }
    }
    manager.giftMessagesByPackage =
        messages != null ? messages : new HashMap<String, List<GiftMessageModel>>();
    synchronized (FolderMessageManager.loaded) {
      FolderMessageManager.loaded.set(true);
      FolderMessageManager.loaded.notifyAll();
    }
  }
}
