package com.brarofen.p4.gift.manager;

import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.utils.ListenerList;

/**
 * Tells whoever listens that the user has received a gift.
 */
public final class GiftManager
{
  private static GiftManager instance;

  private final ListenerList<GiftStateListener> listeners = new ListenerList<GiftStateListener>();

  private GiftManager()
  {
  }

  public static synchronized GiftManager getInstance()
  {
    if (instance == null)
    {
      instance = new GiftManager();
    }
    return instance;
  }

  public void addListener(GiftStateListener listener)
  {
    listeners.add(listener);
  }

  public void notifyGiftReceived(GiftModel gift)
  {
    for (GiftStateListener listener : listeners.getListeners())
    {
      listener.onGiftReceived(gift);
    }
  }

  public interface GiftStateListener
  {
    void onGiftReceived(GiftModel gift);
  }
}
