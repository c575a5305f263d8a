package com.brarofen.p4.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.brarofen.p4.adapter.CardListAdapter;

import java.util.List;

/**
 * The nirvana home list's adapter: the page's models between the list's headers and footers.
 */
final class HomeHeaderFooterAdapter extends CardListAdapter {

  HomeHeaderFooterAdapter(NirvanaHomePageFragment fragment, List<View> headers, List<View> footers,
      BaseAdapter wrapped) {
    super(headers, footers, wrapped);
  }
}
