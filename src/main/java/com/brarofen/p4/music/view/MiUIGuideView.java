package com.brarofen.p4.music.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;

/**
 * A one-time guide over the screen for MIUI users: music keeps playing only when the store may run
 * in the background. A tap closes it.
 */
public class MiUIGuideView extends LinearLayout implements View.OnClickListener {

  public MiUIGuideView(Context context) {
    super(context);
  }

  public static MiUIGuideView create(Context context) {
    MiUIGuideView view = new MiUIGuideView(context);
    view.setOrientation(VERTICAL);
    view.setGravity(Gravity.CENTER);
    view.setBackgroundColor(0xCC000000);
    view.addText(R.string.miui_enable_background_title, 20);
    view.addText(R.string.miui_enable_background_message, 15);
    view.setOnClickListener(view);
    return view;
  }

  private void addText(int textResId, int textSizeSp) {
    TextView textView = new TextView(getContext());
    textView.setText(textResId);
    textView.setTextSize(textSizeSp);
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    textView.setPadding(32, 16, 32, 16);
    addView(textView);
  }

  public void show(Activity activity) {
    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
    if (content != null && getParent() == null) {
      content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  @Override
  public void onClick(View view) {
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }
}
