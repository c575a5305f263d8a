package com.brarofen.p4.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.views.ContentCardView;

/**
 * A row of album cards side by side, as many as the row is made with, of equal width.
 */
public class MultiAlbumCardView extends LinearLayout implements BaseView {

  public static final int DEFAULT_ALBUM_COUNT = 3;

  public MultiAlbumCardView(Context context) {
    super(context);
  }

  public MultiAlbumCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static MultiAlbumCardView inflate(ViewGroup parent, int albumCount) {
    MultiAlbumCardView row = new MultiAlbumCardView(parent.getContext());
    row.setOrientation(HORIZONTAL);
    for (int i = 0; i < albumCount; i++) {
      ContentCardView card = ContentCardView.inflateMusicCoverGridItem(row);
      row.addView(card, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
    return row;
  }

  /** The card in the given slot, from the left. */
  public ContentCardView getCardView(int index) {
    return (ContentCardView) getChildAt(index);
  }

  @Override
  public View getView() {
    return this;
  }
}
