/*
 * Adds a tips overlay with a direct-play button on top of the shared play-exp web page. initViews
 * finds the overlay, keeps it hidden and loads its pop-up animation, and init later shows it with
 * that animation. setDirectPlayListener needs initViews to have run first, since it writes to the
 * button found there.
 */
package com.brarofen.p4.video2.playexp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

public class PlayExpLocalWebPage extends PlayExpWebPage {

  /**
   * 播放提示布局。
   */
  private View tipsLayout;

  /**
   * 播放提示布局的弹出动画。
   */
  private Animation popupAnimation;

  /**
   * 播放按钮，在播放提示布局中。
   */
  private Button directPlayButton;

  public PlayExpLocalWebPage(Context context) {
    super(context);
  }

  public PlayExpLocalWebPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlayExpLocalWebPage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected final int getLayoutResId() {
    return R.layout.play_exp_local_web_page;
  }

  public final void setDirectPlayListener(View.OnClickListener listener) {
    directPlayButton.setOnClickListener(listener);
  }

  @Override
  protected final void initViews() {
    super.initViews();
    this.tipsLayout = findViewById(R.id.play_tips_layout);
    this.directPlayButton = (Button) findViewById(R.id.direct_play_button);
    this.tipsLayout.setVisibility(View.GONE);
    this.tipsLayout.setOnTouchListener(new TipsTouchListener(this));
    this.popupAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_popup_view_up);
    PhoenixApplication.getLogger();
    PhoenixApplication.getLogger();
  }

  /**
   * The fragment's handler calls this after the initial page delay; if it runs again, the
   * animation replays.
   */
  public final void init() {
    tipsLayout.setVisibility(View.VISIBLE);
    tipsLayout.startAnimation(popupAnimation);
  }
}
