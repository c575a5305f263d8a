/*
 * Parent InAppCardItem that holds other items instead of showing content: it has no cover, title
 * or description of its own and serves as its own child container. Each addItem call inflates one
 * item view and appends it below the existing ones.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.search.utils.SearchConst;

public class InAppContentView extends LinearLayout implements InAppCardItem {

  public InAppContentView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public InAppContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InAppContentView(Context context) {
    super(context);
  }

  @Override
  public final AsyncImageView getCoverView() {
    return null;
  }

  @Override
  public final TextView getTitleView() {
    return null;
  }

  @Override
  public final TextView getDescriptionView() {
    return null;
  }

  @Override
  public final ViewGroup getChildContainer() {
    return this;
  }

  @Override
  public final InAppCardItem addItem(int viewType) {
    // viewType is compared with enum ordinals, so callers pass an ordinal. For example,
    // HORIZONTAL_MINI.ordinal() picks inflateHorizontal, while any other value, including an
    // unknown one, falls back to the vertical layout.
    InAppContentItemView view =
        viewType == SearchConst.InAppCardType.HORIZONTAL.ordinal()
        || viewType == SearchConst.InAppCardType.HORIZONTAL_MINI.ordinal() ?
        InAppContentItemView.inflateHorizontal(this) :
        InAppContentItemView.inflateVertical(this);
    // Each child spans the full width and takes its own height.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    addView(view, lp);
    return view;
  }

  @Override
  public View getView() {
    return this;
  }
}
