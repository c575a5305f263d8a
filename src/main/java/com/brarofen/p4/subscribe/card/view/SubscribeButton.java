/*
 * Stateful button that shows the text of its current StatefulButtonAction, optionally with a
 * leading icon. The icon comes from two XML attributes: one drawable for the highlight state and
 * one for the normal state. Constructors that receive attributes read both drawables once.
 * setAction then applies the state's enabled flag, visibility, text and icon, and installs a click
 * listener bound to that state.
 */
package com.brarofen.p4.subscribe.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.brarofen.base.log.Log;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.phoenix2.R;

public class SubscribeButton extends StatefulButton implements ButtonStateListener {

  private static final String TAG = SubscribeButton.class.getSimpleName();

  protected Drawable highlightDrawable = null;
  protected Drawable normalDrawable = null;

  /**
   * Without attributes neither drawable is read, so setAction always falls back to plain text.
   */
  public SubscribeButton(Context context) {
    super(context);
  }

  public SubscribeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
  }


  public SubscribeButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
  }


  private void readAttributes(Context context, AttributeSet attrs) {
    // Index 0 feeds highlightDrawable and index 1 feeds normalDrawable; a missing resource leaves
    // the field null.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SubscribeButton);
    try {
      highlightDrawable = array.getDrawable(0);
    } catch (Resources.NotFoundException e) {
      highlightDrawable = null;
    }

    try {
      normalDrawable = array.getDrawable(1);
    } catch (Resources.NotFoundException e) {
      normalDrawable = null;
    }
    // The TypedArray is recycled only after both reads are done.
    array.recycle();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public final StatefulButton getButton() {
    return this;
  }

  @Override
  public final void setAction(StatefulButtonAction state) {
    // A null state is logged and ignored, leaving the previous state, text and listener in place.
    if (state == null) {
      Log.e(TAG, "The state cannot be null when setAction.");
      return;
    }
    this.state = state;
    PhoenixApplication.getLogManager();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    this.state.getText().toString();
    setEnabled(this.state.isEnabled());
    setVisibility(this.state.getVisibility());
    // A state whose attribute equals state_highLight gets the highlight drawable; every other
    // state gets the normal one.
    Drawable drawable = state.getStateAttr() == com.ixvilin.R.attr.state_highLight
        ? highlightDrawable : normalDrawable;
    if (drawable != null) {
      String contentDescription = state.getText().toString();
      // Two spaces are prepended and the first one is covered by the image span, leaving one space
      // between icon and text: "Follow" becomes "  Follow", with the span over index 0 only.
      SpannableStringBuilder content = new SpannableStringBuilder("  " + contentDescription);
      // ImageSpan draws within the drawable's bounds, so the bounds are set to its intrinsic size
      // before the span is built.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
      content.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      setText(content);
    } else {
      setText(this.state.getText());
    }
    // A new listener is created on each call, so clicks act on the state just set.
    setOnClickListener(new SubscribeButtonClickListener(this, state));
    // Recomputes the drawable state after the new state is applied.
    refreshDrawableState();
  }
}
