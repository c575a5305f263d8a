/*
 * A LinearLayout used as a floating tip panel. Once inflated, it looks up its content container,
 * text and image children and starts a frame animation on the image's background. Later it shows a
 * step message with the step number set in bold. The controller fetches the content container so
 * it can fade it in and out.
 */
package com.brarofen.accessibility.autoinstall.view;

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

import com.brarofen.base.app.AppContext;
import com.ixvilin.R;
import com.brarofen.c.resources.StringIds;
import com.brarofen.c.resources.ViewIds;

/**
 * 悬浮提示的view
 */
public class AppAutoInstallTipsView extends LinearLayout {
  private TextView tipsText;
  private ImageView imageView;
  /**
   * Set and started in onFinishInflate and kept here so the running drawable stays reachable from
   * the view.
   */
  private AnimationDrawable animation;
  private View contentContainer;

  public AppAutoInstallTipsView(Context context) {
    super(context);
  }

  public AppAutoInstallTipsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppAutoInstallTipsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  public View getContentContainer() {
    return contentContainer;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The lookups must happen here, not in the constructors, because children exist only after
    // inflation. getContentContainer returns null before this runs.
    contentContainer = findViewById(ViewIds.content_container);
    tipsText = (TextView) findViewById(ViewIds.tips);
    imageView = (ImageView) findViewById(ViewIds.image);
    imageView.setBackgroundResource(R.drawable.auto_install_tip);
    // The cast requires the auto_install_tip drawable to be a frame animation; any other drawable
    // type throws ClassCastException here.
    animation = (AnimationDrawable) imageView.getBackground();
    animation.start();
  }
  
  public void setNum(String num) {
    String allTxt = AppContext.getContext().getString(StringIds.app_auto_install_steps, num);
    // indexOf finds the first place num occurs in the formatted text. For num "3", the span covers
    // that one character, from start to start + 1, so any earlier occurrence of the same
    // characters in the template is the one made bold.
    int start = allTxt.indexOf(num);
    SpannableString ss = new SpannableString(allTxt);
    ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + num.length(), 0);
    tipsText.setText(ss);
  }
}
