package com.brarofen.p4.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of models. A row is made by {@link #newView} and filled by the
 * controller from {@link #newController}; subclasses may instead override getView.
 */
public abstract class CardAdapter<T> extends BaseAdapter
{
  private List<T> data = new ArrayList<T>();

  public void setData(List<T> data)
  {
    this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    notifyDataSetChanged();
  }

  /**
   * Appends the items after the current ones.
   */
  public void addData(List<T> items)
  {
    if (items != null)
    {
      data.addAll(items);
    }
    notifyDataSetChanged();
  }

  public List<T> getData()
  {
    return data;
  }

  public void clear()
  {
    data.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return data.size();
  }

  @Override
  public T getItem(int position)
  {
    return data.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  protected BaseView newView(int position, T data, ViewGroup parent)
  {
    throw new UnsupportedOperationException(getClass().getName() + " makes no card views");
  }

  protected BaseController newController(int position, T data)
  {
    throw new UnsupportedOperationException(getClass().getName() + " has no card controller");
  }

  @SuppressWarnings("unchecked")
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    T item = getItem(position);
    BaseView view;
    if (convertView instanceof BaseView)
    {
      view = (BaseView) convertView;
    }
    else
    {
      view = newView(position, item, parent);
    }
    bindItem(newController(position, item), view, (com.brarofen.mvc.BaseModel) item);
    return view.getView();
  }

  /**
   * Shows the model in the row's view through its controller.
   */
  @SuppressWarnings("unchecked")
  protected void bindItem(BaseController controller, BaseView view,
      com.brarofen.mvc.BaseModel model)
  {
    controller.bind(view, model);
  }
}
