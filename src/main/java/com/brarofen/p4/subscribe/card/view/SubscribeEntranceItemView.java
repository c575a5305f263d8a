/*
 * Image view used as an entry item; inflate creates it from its own layout, and it returns itself
 * as its BaseView.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class SubscribeEntranceItemView extends AsyncImageView implements BaseView {
  public SubscribeEntranceItemView(Context context) {
    super(context);
  }

  public SubscribeEntranceItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SubscribeEntranceItemView inflate(ViewGroup container) {
    // The cast requires the layout's root to be this class.
    return (SubscribeEntranceItemView) ViewInflater.inflate(container,
        R.layout.subscribe_entrance_item_view);
  }

  @Override
  public View getView() {
    return this;
  }
}
