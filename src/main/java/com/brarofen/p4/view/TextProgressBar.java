/*
 * Relative layout that inflates a layout holding a progress bar and a text label. Its setters
 * forward a string resource to the label and a progress value to the bar.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;

public class TextProgressBar extends RelativeLayout {

  private TextView textView;

  private ProgressBar progressBar;

  public TextProgressBar(Context context) {
    this(context, null);
  }

  public TextProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflating with a null root drops the layout's own root params. That is why explicit params
    // are set on the next lines.
    RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.xibaibai_text_progress_bar, null);
    LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);
    addView(view);

    // Both lookups run on the inflated view. If an id is absent, the field is null and the
    // matching setter throws.
    progressBar = (ProgressBar) view.findViewById(R.id.xibaibai_text_progressbar);
    textView = (TextView) view.findViewById(R.id.xibaibai_progress_textview);
  }

  public final void setProgressText(int resId) {
    // resId is a string resource id, not a number to display.
    textView.setText(resId);
  }

  public final void setProgressValue(int value) {
    progressBar.setProgress(value);
  }
}
