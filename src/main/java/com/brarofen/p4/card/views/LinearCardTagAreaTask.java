package com.brarofen.p4.card.views;

import android.graphics.Rect;
import android.view.TouchDelegate;

/**
 * Once the card is laid out, lets a touch anywhere in the tag's touch area reach the tag.
 */
final class LinearCardTagAreaTask implements Runnable
{
  private final LinearContentCardView card;

  LinearCardTagAreaTask(LinearContentCardView card)
  {
    this.card = card;
  }

  @Override
  public void run()
  {
    Rect bounds = new Rect(0, 0, card.tagTouchArea.getWidth(), card.tagTouchArea.getHeight());
    card.tagTouchArea.setTouchDelegate(new TouchDelegate(bounds, card.tagView));
  }
}
