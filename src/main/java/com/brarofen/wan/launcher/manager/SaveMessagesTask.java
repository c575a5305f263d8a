package com.brarofen.wan.launcher.manager;

import com.brarofen.wan.launcher.models.GiftMessageModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the manager's gift messages to their file; nothing is written while they are cleared.
 */
final class SaveMessagesTask implements Runnable {

  private final FolderMessageManager manager;

  SaveMessagesTask(FolderMessageManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    Map<String, List<GiftMessageModel>> messages = manager.giftMessagesByPackage;
    if (messages == null) {
      return;
    }
    ObjectOutputStream out = null;
    try {
      out = new ObjectOutputStream(new FileOutputStream(LoadMessagesTask.file()));
      synchronized (messages) {
        out.writeObject(new HashMap<String, List<GiftMessageModel>>(messages));
      }
    } catch (IOException e) {
      // the messages stay in memory; the next save tries again
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          // closed anyway
        }
      }
    }
  }
}
