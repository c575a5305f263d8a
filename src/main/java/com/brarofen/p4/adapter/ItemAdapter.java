package com.brarofen.p4.adapter;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.loader.DataLoader;

import java.util.ArrayList;

/**
 * A card adapter whose subclasses make each row's view and controller from the row's model; it
 * also holds the data source its rows come from.
 */
public abstract class ItemAdapter<T> extends CardAdapter<T>
{
  private DataLoader<T> dataSource;

  protected abstract BaseController createController(int position, BaseModel model);

  protected abstract BaseView createView(int position, BaseModel model, ViewGroup parent);

  @Override
  protected BaseView newView(int position, T data, ViewGroup parent)
  {
    return createView(position, (BaseModel) data, parent);
  }

  @Override
  protected BaseController newController(int position, T data)
  {
    return createController(position, (BaseModel) data);
  }

  /**
   * Keeps only the first count rows.
   */
  public void setItemCount(int count)
  {
    if (count < getCount())
    {
      setData(new ArrayList<T>(getData().subList(0, Math.max(0, count))));
    }
  }

  public DataLoader<T> getDataSource()
  {
    return dataSource;
  }

  public void setDataSource(DataLoader<T> dataSource)
  {
    this.dataSource = dataSource;
  }
}
