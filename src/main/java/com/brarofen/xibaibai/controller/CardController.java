package com.brarofen.xibaibai.controller;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.xibaibai.controller.provider.CardProvider;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cards of the wash home, gathered from their providers (the wash's results), and the screens
 * that hear when they change, each under its own tag.
 */
public final class CardController {

  /** Hears of the cards' changes, on the main thread. */
  public interface CardListener {
    void onCardsChanged(List<BaseModel> cards);
  }

  private static CardController instance;

  private final Map<String, CardListener> listeners = new LinkedHashMap<String, CardListener>();
  private final List<CardProvider> providers = new ArrayList<CardProvider>();
  /** Held here, since the wash keeps its listeners weakly. */
  private final AppWashController.WashListener washListener = new AppWashController.WashListener() {
    @Override
    public void onCardsChanged(List<AppWashCardModel> list) {
      notifyListeners();
    }
  };

  private CardController() {
    providers.add(AppWashController.getInstance());
    AppWashController.registerListener(washListener);
  }

  public static synchronized CardController getInstance() {
    if (instance == null) {
      instance = new CardController();
    }
    return instance;
  }

  public synchronized void registerListener(String tag, CardListener listener) {
    listeners.put(tag, listener);
  }

  public synchronized void unregisterListener(String tag) {
    listeners.remove(tag);
  }

  public List<BaseModel> getCards() {
    List<BaseModel> cards = new ArrayList<BaseModel>();
    for (CardProvider provider : providers) {
      cards.addAll(provider.getCards());
    }
    return cards;
  }

  private void notifyListeners() {
    final List<CardListener> targets;
    synchronized (this) {
      targets = new ArrayList<CardListener>(listeners.values());
    }
    final List<BaseModel> cards = getCards();
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        for (CardListener listener : targets) {
          listener.onCardsChanged(cards);
        }
      }
    });
  }
}
