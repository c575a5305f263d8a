/*
 * Abstract text view used as a button: each constructor chains to the three-argument one, which
 * attaches a ButtonClickListener bound to this instance, and subclasses supply onButtonClick.
 */
package com.brarofen.p4.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class BaseButton extends TextView {

  public BaseButton(Context context) {
    this(context, null, 0);
  }

  public BaseButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOnClickListener(new ButtonClickListener(this));
  }

  /**
   * On button click
   */
  protected abstract void onButtonClick();

}
