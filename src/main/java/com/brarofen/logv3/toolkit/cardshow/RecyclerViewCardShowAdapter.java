package com.brarofen.logv3.toolkit.cardshow;

/**
 * A RecyclerView adapter that tells the listener of each card it shows, while card show is enabled.
 */
public interface RecyclerViewCardShowAdapter {
  void setCardShowEnabled(boolean enabled);

  void setCardShowListener(CardShowListener listener);
}
