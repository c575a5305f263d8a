package com.brarofen.p4.subscribe.sticky;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.p4.home.HomeCardAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The subscribe feed's cards under headers: consecutive cards of one card type name share a
 * header, which shows that name above the group's first card.
 */
public class StickyHeaderAdapter extends BaseAdapter implements StickyListHeadersAdapter {

  private final HomeCardAdapter cards;

  public StickyHeaderAdapter(HomeCardAdapter cards) {
    this.cards = cards;
    cards.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public long getHeaderId(int position) {
    String name = cards.getItem(position).getCardTypeName();
    return name == null ? 0 : name.hashCode();
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent) {
    TextView header = convertView instanceof TextView ? (TextView) convertView
        : new TextView(parent.getContext());
    header.setText(cards.getItem(position).getCardTypeName());
    return header;
  }

  @Override
  public int getCount() {
    return cards.getCount();
  }

  @Override
  public Object getItem(int position) {
    return cards.getItem(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * A plain list shows no floating header, so a group's first row carries its header.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View card = cards.getView(position, null, parent);
    if (position > 0 && getHeaderId(position) == getHeaderId(position - 1)) {
      return card;
    }
    LinearLayout row = new LinearLayout(parent.getContext());
    row.setOrientation(LinearLayout.VERTICAL);
    row.addView(getHeaderView(position, null, row));
    row.addView(card);
    return row;
  }
}
