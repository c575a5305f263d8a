package com.brarofen.p4.startpage.provider;

import android.widget.ListView;

import com.brarofen.p4.home.HomeCardAdapter;

/**
 * The start page's cards, in the home list that is given.
 */
public class StartPageCardAdapter extends HomeCardAdapter {

  public StartPageCardAdapter(ListView listView) {
  }
}
