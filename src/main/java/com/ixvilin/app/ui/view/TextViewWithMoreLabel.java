/*
 * Text view configured with a label text, a label colour and a line limit. It keeps its own click
 * listener installed and attaches a global layout listener; both listeners receive this view and
 * share its truncation and expansion fields.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;

public class TextViewWithMoreLabel extends TextView {
  final String labelText;
  final int labelColor;
  final int maxLines;

  boolean truncated = false;
  boolean expanded = false;
  CharSequence fullText = null;
  CharSequence displayText = null;

  View.OnClickListener userClickListener;
  private View.OnClickListener moreClickListener = new TextViewWithMoreLabelClickListener(this);

  public TextViewWithMoreLabel(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithMoreLabel);
    try {
      labelText = a.getString(1);
      labelColor = a.getColor(2, Color.BLACK);
      // Index 1 is the label text, index 2 its colour with black as the default, and index 0 the
      // line limit with three as the default.
      maxLines = a.getInteger(0, 3);
    } finally {
      a.recycle();
    }

    setOnClickListener(moreClickListener);
    getViewTreeObserver().addOnGlobalLayoutListener(new TextViewWithMoreLayoutListener(this));
  }

  // The internal listener stays on the view; any other listener is only stored.
  @Override
  public void setOnClickListener(final View.OnClickListener listener) {
    // Even null lands in userClickListener, so the internal listener cannot be cleared this way.
    if (listener != moreClickListener) {
      userClickListener = listener;
      return;
    }
    super.setOnClickListener(moreClickListener);
  }
}
