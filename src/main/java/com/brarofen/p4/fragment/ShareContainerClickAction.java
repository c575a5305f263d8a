package com.brarofen.p4.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.brarofen.p4.adapter.CardListAdapter;

import java.util.List;

/**
 * The home list's adapter: the page's cards between the list's headers and footers.
 */
final class ShareContainerClickAction extends CardListAdapter {

  ShareContainerClickAction(HomePageFragment fragment, List<View> headers, List<View> footers,
      BaseAdapter wrapped) {
    super(headers, footers, wrapped);
  }
}
