/*
 * A LinearLayout that shows the steps for turning on automatic install. Once inflated, it looks up
 * its child views and starts a frame animation on the tip image. Callers then pass a string that
 * is placed into the steps text and shown in bold. The content container is exposed so callers can
 * act on it.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

public class AppAutoInstallTipsView extends LinearLayout {
  private View contentContainer;
  private TextView tipsText;
  private ImageView tipImage;
  private AnimationDrawable tipAnimation;

  public AppAutoInstallTipsView(Context context) {
    super(context);
  }

  public AppAutoInstallTipsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppAutoInstallTipsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Returns null until onFinishInflate has run.
   */
  public final View getContentContainer() {
    return contentContainer;
  }

  public final void setHighlightedText(String highlightString) {
    String text = PhoenixApplication.getAppContext().getString(R.string.app_auto_install_steps, highlightString);
    // Takes the first place the argument appears in the formatted text, so if the template itself
    // already holds that string earlier, the bold lands on that earlier copy.
    int startIndex = text.indexOf(highlightString);
    SpannableString spannableString = new SpannableString(text);
    StyleSpan span = new StyleSpan(Typeface.BOLD);
    // The span covers exactly the inserted text: for example, a start of 10 and an 8-character
    // string give the range 10 to 18.
    spannableString.setSpan(span, startIndex, startIndex + highlightString.length(), 0);
    tipsText.setText(spannableString);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    contentContainer = findViewById(R.id.content_container);
    tipsText = (TextView) findViewById(R.id.tips);
    tipImage = (ImageView) findViewById(R.id.image);
    // The background has to be set from the resource first, because the next line casts the view's
    // background to AnimationDrawable. start() runs the frames as soon as inflation ends.
    tipImage.setBackgroundResource(R.drawable.auto_install_tip);
    tipAnimation = (AnimationDrawable) tipImage.getBackground();
    tipAnimation.start();
  }
}
