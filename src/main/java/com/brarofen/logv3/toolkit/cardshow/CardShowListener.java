package com.brarofen.logv3.toolkit.cardshow;

import android.view.View;

/**
 * Told by a card-show adapter each time it binds a card view.
 */
public interface CardShowListener {
  void onCardShow(View cardView);
}
