/*
 * A RelativeLayout used as a separator row that adds no behavior beyond inflating its layout and
 * returning itself as the BaseView's view.
 */
package com.brarofen.p4.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

public class SectionSeparatorView extends RelativeLayout implements BaseView {

  public SectionSeparatorView(Context context) {
    super(context);
  }

  public SectionSeparatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SectionSeparatorView inflate(ViewGroup parent) {
    // The separator layout's root must be a SectionSeparatorView for the cast to succeed.
    return (SectionSeparatorView) ViewInflater.inflate(parent, R.layout.card_item_seperator);
  }

  @Override
  public View getView() {
    return this;
  }

}
