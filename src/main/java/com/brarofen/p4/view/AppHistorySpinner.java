/*
 * Acts as a text spinner. Tapping the text opens a dropdown popup anchored to it, and choosing a
 * row shows that string as the text, optionally through a format resource, and reports the
 * position to the listener. Every constructor sets up the popup, adapter and click wiring.
 * bindItems supplies the list and listener and selects position 0 at once, so the listener is
 * already called during binding.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;

import java.util.ArrayList;
import java.util.List;

public class AppHistorySpinner extends TextView {

  NirvanaListPopupWindow popupWindow;
  ItemSelectedListener listener;
  List<String> items;
  /**
   * String resource used as a format pattern with the item as its only argument. 0 means the item
   * is shown as is.
   */
  private int formatResId = 0;
  private DropdownAdapter adapter;
  private final OnClickListener clickListener = new AppHistorySpinnerClickListener(this);
  private final AdapterView.OnItemClickListener itemClickListener =
      new AppHistorySpinnerItemClickListener(this);

  public AppHistorySpinner(Context context) {
    super(context);
    setUp(context);
  }

  public AppHistorySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUp(context);
  }

  public AppHistorySpinner(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setUp(context);
  }

  /**
   * Does nothing for an empty list, and a position past the end throws from List.get. Needs
   * bindItems first, which provides both items and listener.
   */
  private void selectItem(int position) {
    if (!items.isEmpty()) {
      if (formatResId != 0) {
        setText(String.format(PhoenixApplication.getAppContext().getString(formatResId), items
            .get(position)));
      } else {
        setText(items.get(position));
      }
      listener.onItemSelected(position);
    }
  }

  private void setUp(Context context) {
    popupWindow = new NirvanaListPopupWindow(context);
    popupWindow.setAnchorView(this);

    adapter = new DropdownAdapter();
    popupWindow.setAdapter(adapter);
    popupWindow.setOnItemClickListener(itemClickListener);
    this.setOnClickListener(clickListener);

    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.SPINNER;
    ViewLogPackage.Element.SPINNER.name();
  }

  /**
   * Selects the tapped row. The popup is not dismissed here.
   */
  static void onItemClicked(AppHistorySpinner spinner, View view, int position) {
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.MENU_ITEM;
    String item = spinner.items.get(position);
    spinner.selectItem(position);
  }

  public final void bindItems(List<String> items, ItemSelectedListener listener) {
    this.items = items;
    this.listener = listener;

    adapter.setItems(items);
    selectItem(0);
  }

  public interface ItemSelectedListener {
    void onItemSelected(int position);
  }

  /**
   * Holds the list passed to bindItems itself rather than a copy, so later changes to that list
   * appear once the data set is notified again.
   */
  private final class DropdownAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<String>();

    private String getItemText(int postion) {
      return items.get(postion);
    }

    public final void setItems(List<String> content) {
      this.items = content;
      notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
      return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
      return getItemText(position);
    }

    @Override
    public final long getItemId(int position) {
      return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Reuses convertView when given. The row layout must have a TextView as its root because of
      // the cast.
      View view =
          convertView != null ? convertView : inflater.inflate(R.layout.p4_dropdown_item_view,
              parent, false);
      final TextView dropdownItem = (TextView) view;
      dropdownItem.setText(getItemText(position));
      return view;
    }
  }
}
