package com.brarofen.p4.notification.notifycard;

import android.content.Context;

import com.brarofen.p4.notification.notifycard.generator.INotifyCardGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the notify-card generators; the one of the highest priority gives the card to show.
 */
public final class NotifyCardManager {

  private static NotifyCardManager instance;

  private final Context context;
  private final List<INotifyCardGenerator> generators = new ArrayList<INotifyCardGenerator>();

  private NotifyCardManager(Context context) {
    this.context = context;
  }

  public static synchronized void init(Context context) {
    if (instance == null) {
      instance = new NotifyCardManager(context);
    }
  }

  public static synchronized NotifyCardManager getInstance() {
    return instance;
  }

  public final synchronized void register(INotifyCardGenerator generator) {
    if (!generators.contains(generator)) {
      generators.add(generator);
    }
  }

  /**
   * The registered generator of the highest priority (HIGH before NORMAL before LOW); the first
   * registered wins a tie. Null when none is registered.
   */
  public final synchronized INotifyCardGenerator getTopGenerator() {
    INotifyCardGenerator top = null;
    for (INotifyCardGenerator generator : generators) {
      if (top == null || generator.getPriority().ordinal() < top.getPriority().ordinal()) {
        top = generator;
      }
    }
    return top;
  }

  public final Context getContext() {
    return context;
  }
}
