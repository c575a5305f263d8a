package com.brarofen.p4.clean.fragment;

import android.util.Pair;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.adapter.GarbageAdapter;
import com.brarofen.p4.clean.adapter.GarbageAdapterCallback;
import com.brarofen.p4.clean.adapter.GarbageAdapterListener;
import com.brarofen.p4.clean.card.model.CleanCard;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.clean.card.model.PlaceholderCard;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.controller.GarbageStatisticManager;
import com.brarofen.p4.clean.controller.MemoryScanManager;
import com.brarofen.p4.clean.http.model.GarbageContentType;
import com.brarofen.p4.clean.http.model.GarbageLabel;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.clean.storage.ContentTypeStore;
import com.brarofen.p4.fragment.AsyncLoadFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A clean screen: garbage shown as cards, one per content type, whose checked items it cleans.
 */
public abstract class BaseCleanFragment extends AsyncLoadFragment {

  /** Told when a clean has ended. */
  public interface CleanSuccessCallback {
    void onCleaned(long cleanedSize);
  }

  /** Told when a clean failed. */
  public interface CleanFailureCallback {
    void onFailed(Exception e);
  }

  protected abstract List<Pair<CleanCard, List<CleanCardItem>>> getCardList();

  protected long getTotalSelectedSize() {
    long total = 0L;
    for (Pair<CleanCard, List<CleanCardItem>> entry : getCardList()) {
      for (CleanCardItem item : entry.second) {
        if (item.isChecked()) {
          total += item.getGarbage().getGarbageSize();
        }
      }
    }
    return total;
  }

  /** Cards of the garbage by content type, every item checked. */
  protected GarbageAdapter createAdapter(List<Garbage> garbages, GarbageAdapterCallback callback,
      GarbageAdapterListener listener) {
    List<Pair<CleanCard, List<CleanCardItem>>> cards =
        new ArrayList<Pair<CleanCard, List<CleanCardItem>>>();
    addCards(cards, byType(garbages));
    GarbageAdapter adapter = new GarbageAdapter(callback, listener);
    adapter.setData(cards);
    return adapter;
  }

  /**
   * Cards of the garbage by label, then content type; mode 1 puts each label's name on a card of
   * its own above its content types.
   */
  protected GarbageAdapter createGroupAdapter(
      Map<GarbageLabel, Map<GarbageContentType, List<Garbage>>> map,
      GarbageAdapterCallback callback, GarbageAdapterListener listener, int mode) {
    List<Pair<CleanCard, List<CleanCardItem>>> cards =
        new ArrayList<Pair<CleanCard, List<CleanCardItem>>>();
    for (Map.Entry<GarbageLabel, Map<GarbageContentType, List<Garbage>>> entry : map.entrySet()) {
      if (mode == 1) {
        cards.add(new Pair<CleanCard, List<CleanCardItem>>(
            new PlaceholderCard(-1L - entry.getKey().id, entry.getKey().name),
            new ArrayList<CleanCardItem>()));
      }
      addCards(cards, entry.getValue());
    }
    GarbageAdapter adapter = new GarbageAdapter(callback, listener);
    adapter.setData(cards);
    return adapter;
  }

  private static Map<GarbageContentType, List<Garbage>> byType(List<Garbage> garbages) {
    Map<GarbageContentType, List<Garbage>> result =
        new LinkedHashMap<GarbageContentType, List<Garbage>>();
    for (GarbageContentType type : ContentTypeStore.getContentTypes()) {
      List<Garbage> list = new ArrayList<Garbage>();
      for (Garbage garbage : garbages) {
        if (garbage.getContentTypeId() == type.id) {
          list.add(garbage);
        }
      }
      if (!list.isEmpty()) {
        result.put(type, list);
      }
    }
    return result;
  }

  private static void addCards(List<Pair<CleanCard, List<CleanCardItem>>> cards,
      Map<GarbageContentType, List<Garbage>> byType) {
    for (Map.Entry<GarbageContentType, List<Garbage>> entry : byType.entrySet()) {
      CleanCard card = new CleanCard(entry.getKey().id, entry.getKey().id, entry.getKey().title);
      List<CleanCardItem> items = new ArrayList<CleanCardItem>();
      for (Garbage garbage : entry.getValue()) {
        items.add(new CleanCardItem(card, garbage));
      }
      cards.add(new Pair<CleanCard, List<CleanCardItem>>(card, items));
    }
  }

  /** Takes the garbage's item out of the cards; an emptied card goes too. */
  protected void removeGarbage(Garbage garbage) {
    List<Pair<CleanCard, List<CleanCardItem>>> cards = getCardList();
    if (cards == null) {
      return;
    }
    Iterator<Pair<CleanCard, List<CleanCardItem>>> cardIterator = cards.iterator();
    while (cardIterator.hasNext()) {
      Pair<CleanCard, List<CleanCardItem>> entry = cardIterator.next();
      boolean removed = false;
      Iterator<CleanCardItem> items = entry.second.iterator();
      while (items.hasNext()) {
        if (garbage.equals(items.next().getGarbage())) {
          items.remove();
          removed = true;
        }
      }
      if (removed && entry.second.isEmpty()) {
        cardIterator.remove();
      }
    }
  }

  /**
   * Deletes the checked garbage in the background, frees memory and counts what was cleaned; the
   * callbacks run on the main thread, after the cleaned items left the cards.
   */
  protected void cleanSelected(boolean recommendOnly, final CleanSuccessCallback success,
      final CleanFailureCallback failure) {
    final List<Garbage> selected = new ArrayList<Garbage>();
    for (Pair<CleanCard, List<CleanCardItem>> entry : getCardList()) {
      for (CleanCardItem item : entry.second) {
        if (item.isChecked()) {
          selected.add(item.getGarbage());
        }
      }
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final long cleaned = CleanController.getInstance().clean(selected);
          GarbageStatisticManager.getInstance().addCleaned(cleaned);
          MemoryScanManager.getInstance().release();
          PhoenixApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
              for (Garbage garbage : selected) {
                removeGarbage(garbage);
              }
              success.onCleaned(cleaned);
            }
          });
        } catch (final RuntimeException e) {
          PhoenixApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
              failure.onFailed(e);
            }
          });
        }
      }
    });
  }
}
