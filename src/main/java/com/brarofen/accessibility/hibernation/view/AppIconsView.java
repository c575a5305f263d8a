/*
 * Animates four stacked app icons like a fan, along with two sleep marks. The intro plays the
 * marks once, on the first measure with a nonzero width. Each added drawable slides in as the
 * front icon while the others tilt along and the last one fades. Drawables added during a shift
 * wait in pendingIcons. recycleTopIcon moves the faded last view to the front of the list, so the
 * same four inflated views are reused in rotation.
 */
package com.brarofen.accessibility.hibernation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.brarofen.c.resources.DimenIds;
import com.brarofen.c.resources.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AppIconsView extends FrameLayout {

  private View bigZView;
  private View smallZView;
  private List<View> iconViews;
  /**
   * addIconSet fills this queue while animating is true. Nothing in this class takes from the
   * queue or clears the flag.
   */
  Queue<IconSet> pendingIcons;

  private int viewWidth;
  private int viewHeight;
  private int bigZRange;
  private int smallZRange;
  boolean animating = false;
  private boolean introStarted = false;

  public AppIconsView(Context context) {
    super(context);
  }

  public AppIconsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * A mark fades in for 400 ms while moving from (viewWidth/2, bigZRange) right and up by
   * moveRange. After a further 400 ms pause it fades out over 400 ms, and the whole sequence
   * starts after delay. For example, viewWidth 300 and moveRange 40 give x 150 to 190 and y
   * bigZRange to bigZRange-40.
   */
  private Animator createIconAnimation(View target, int moveRange, long delay) {
    ObjectAnimator positionX =
        ObjectAnimator.ofFloat(target, "translationX",
            new float[] {viewWidth / 2, viewWidth / 2 + moveRange});
    ObjectAnimator positionY =
        ObjectAnimator.ofFloat(target, "translationY", new float[] {bigZRange, bigZRange - moveRange});
    ObjectAnimator fadeIn =
        ObjectAnimator.ofFloat(target, "alpha", new float[] {0f, 1f});

    AnimatorSet set = new AnimatorSet();
    set.playTogether(positionX, positionY, fadeIn);
    set.setDuration(400);

    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", new float[] {1f, 0f}).setDuration(400);
    fadeOut.setStartDelay(400);

    AnimatorSet animator = new AnimatorSet();
    animator.playSequentially(set, fadeOut);
    animator.setStartDelay(delay);

    return animator;
  }

  private void playIntro() {
    // onMeasure can run many times, so this flag keeps the intro to a single play.
    if (introStarted) {
      return;
    }

    introStarted = true;

    Animator playBigZAnimation = createIconAnimation(bigZView, bigZRange, 0);
    // The small mark starts 400 ms later, so it ends at 1600 ms and the big one at 1200 ms.
    Animator playSmallZAnimation = createIconAnimation(smallZView, smallZRange, 400);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(playBigZAnimation, playSmallZAnimation);
    set.addListener(new IntroAnimatorListener(this, set));
    set.start();
  }

  final void showNextIcons(IconSet iconSet) {
    // Only index 0 gets the new drawable, because that is the view the shift slides in.
    iconViews.get(0).setBackgroundDrawable(iconSet.drawable);
    Animator shiftAnimation = createShiftAnimation();
    shiftAnimation.addListener(new IconSetAnimatorListener(this, iconSet));
    shiftAnimation.start();
  }

  // Reuses the faded-out last icon view as the new first one, drawn on top.
  final void recycleTopIcon() {
    // Index 3 is the view the last shift faded out. Re-adding it makes it the last child of the
    // frame. Its alpha and translationY are reset because the shift left them changed.
    View topView = iconViews.remove(3);
    topView.setBackgroundDrawable(null);
    removeView(topView);
    addView(topView);
    ViewHelper.setAlpha(topView, 1.0f);
    ViewHelper.setTranslationY(topView, 0f);
    iconViews.add(0, topView);
  }

  private Animator createShiftAnimation() {
    // Needs exactly four views. Because the list rotates after each recycle, each view steps one
    // slot per shift: it slides up from viewHeight to 0, then tilts 0 to -10 degrees, then swings
    // to 10, then fades. All four steps run together over 400 ms.
    ObjectAnimator slideUp =
        ObjectAnimator.ofFloat(iconViews.get(0), "translationY",
            new float[] {viewHeight, 0});
    slideUp.setDuration(400);
    ObjectAnimator rotateLeft =
        ObjectAnimator.ofFloat(iconViews.get(1), "rotation",
            new float[] {0, -10}).setDuration(400);
    ObjectAnimator rotateRight =
        ObjectAnimator.ofFloat(iconViews.get(2), "rotation",
            new float[] {-10, 10}).setDuration(400);
    ObjectAnimator fadeOut =
        ObjectAnimator.ofFloat(iconViews.get(3), "alpha",
            new float[] {1, 0}).setDuration(400);

    AnimatorSet animator = new AnimatorSet();
    animator.playTogether(slideUp, rotateLeft, rotateRight, fadeOut);

    return animator;
  }

  public void addIconSet(Drawable drawable, IconSetListener listener) {
    if (!animating) {
      animating = true;
      showNextIcons(new IconSet(this, drawable, listener));
    } else {
      pendingIcons.add(new IconSet(this, drawable, listener));
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    bigZView = findViewById(ViewIds.z_big);
    smallZView = findViewById(ViewIds.z_small);
    iconViews = new ArrayList<View>();
    iconViews.add(findViewById(ViewIds.icon_0));
    iconViews.add(findViewById(ViewIds.icon_1));
    iconViews.add(findViewById(ViewIds.icon_2));
    iconViews.add(findViewById(ViewIds.icon_3));
    ViewHelper.setAlpha(bigZView, 0f);
    ViewHelper.setAlpha(smallZView, 0f);

    bigZRange = getResources().getDimensionPixelSize(DimenIds.sleeping_big_z_moving_range);
    smallZRange = getResources().getDimensionPixelSize(DimenIds.sleeping_small_z_moving_range);

    pendingIcons = new LinkedList<IconSet>();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();

    // Pivot each icon far below itself so rotations swing the icons like a fan.
    for (View iconView : iconViews) {
      ViewHelper.setPivotX(iconView, iconView.getWidth() / 2);
      ViewHelper.setPivotY(iconView, viewHeight * 2);
    }

    // The intro waits for a measure with nonzero width, since the mark positions use viewWidth.
    if (viewWidth > 0) {
      playIntro();
    }
  }

}
