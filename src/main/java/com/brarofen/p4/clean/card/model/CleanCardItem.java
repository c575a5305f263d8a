package com.brarofen.p4.clean.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.model.CardDataList;

/**
 * One garbage item under its card.
 */
public class CleanCardItem implements CardDataList, BaseModel {

  private final Garbage garbage;
  private final CleanCard card;
  private boolean checked = true;

  public CleanCardItem(CleanCard card, Garbage garbage) {
    this.card = card;
    this.garbage = garbage;
  }

  public Garbage getGarbage() {
    return garbage;
  }

  public CleanCard getCard() {
    return card;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }
}
