package com.brarofen.p4.search.view;

import android.view.View;
import android.widget.TextView;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * A card with a description and one button per share target.
 */
public interface ShareCardView extends BaseView {

  /** The button of a share target; null for a target the card has no button for. */
  View getShareView(SearchConst.ShareType shareType);

  TextView getDescriptionView();
}
