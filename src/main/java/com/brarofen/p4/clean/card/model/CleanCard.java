package com.brarofen.p4.clean.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.clean.adapter.ExpandableCardAdapter;
import com.brarofen.p4.model.CardDataList;

/**
 * The group card of one content type on the clean screens; its items are its children.
 */
public class CleanCard implements CardDataList, BaseModel {

  private final long id;
  private final long type;
  private final String title;
  private boolean checked = true;
  private ExpandableCardAdapter adapter;

  public CleanCard(long id, long type, String title) {
    this.id = id;
    this.type = type;
    this.title = title;
  }

  public long getId() {
    return id;
  }

  /** The content type id of the card's garbage. */
  public long getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  /** The adapter that shows the card, which hears of its check and removal. */
  public ExpandableCardAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(ExpandableCardAdapter adapter) {
    this.adapter = adapter;
  }
}
