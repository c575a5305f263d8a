package com.brarofen.wan.launcher.manager;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.wan.launcher.models.GiftMessageModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Turns the fetched gifts of the folder's games into messages: a gift not yet known becomes an
 * UNREAD message of its game. The count of unread messages is then stored and announced, and the
 * messages saved.
 */
final class GiftLoadCallback implements DataLoader.BannerCallback<GiftModel> {

  private final FolderMessageManager manager;

  GiftLoadCallback(FolderMessageManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<GiftModel> result) {
    FolderMessageManager.waitForLoaded();
    Map<String, List<GiftMessageModel>> messages = manager.giftMessagesByPackage;
    if (messages == null || result == null || result.items == null) {
      return;
    }
    Set<String> packages = new HashSet<String>();
    int unread = 0;
    synchronized (messages) {
      for (GiftModel gift : result.items) {
        List<GiftMessageModel> list = messages.get(gift.getPackageName());
        if (list == null) {
          list = new ArrayList<GiftMessageModel>();
          messages.put(gift.getPackageName(), list);
        }
        GiftMessageModel message = new GiftMessageModel(gift);
        if (!list.contains(message)) {
          list.add(message);
        }
      }
      for (Map.Entry<String, List<GiftMessageModel>> entry : messages.entrySet()) {
        for (GiftMessageModel message : entry.getValue()) {
          if (message.getStatus() == FolderMessageManager.MessageStatus.Status.UNREAD) {
            unread++;
            packages.add(entry.getKey());
          }
        }
      }
    }
    FolderMessageManager.updateMessageCount(manager, packages, unread);
    ThreadPool.execute(new SaveMessagesTask(manager));
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    // the messages stay as they were; the next fetch tries again
  }
}
