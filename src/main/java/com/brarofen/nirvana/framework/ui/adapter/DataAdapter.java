package com.brarofen.nirvana.framework.ui.adapter;

import com.brarofen.p4.adapter.CardAdapter;

import java.util.List;

/**
 * A list adapter over data items; subclasses read the items shown through the items field.
 */
public abstract class DataAdapter<T> extends CardAdapter<T> {

  protected List<T> items = getData();

  @Override
  public void setData(List<T> data) {
    super.setData(data);
    items = getData();
  }
}
