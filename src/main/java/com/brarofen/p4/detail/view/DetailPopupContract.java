package com.brarofen.p4.detail.view;

import android.widget.ListView;
import android.widget.TextView;

/**
 * A detail popup: a list under a header, with an optional title and footer label.
 */
public interface DetailPopupContract {

  ListView getListView();

  default TextView getTitleView() {
    return null;
  }

  default TextView getFooterLabel() {
    return null;
  }
}
