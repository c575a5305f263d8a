/*
 * Horizontal pager that lays one SceneContentView per Position value side by side. Each page is as
 * wide as the view and has a small right margin. Touch events go to a GestureDetector first. On
 * release, the drag offset either settles one page over, springs back to zero, or, when that
 * direction is disabled, springs back from a damped position. dispatchScroll moves every page in
 * visibleViews and posts the fraction of the width scrolled to position listeners on the main
 * handler. Disabling a side removes its page from visibleViews so that page stops following the
 * drag.
 */
package com.brarofen.p4.music.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ListenerList;

import java.util.ArrayList;
import java.util.List;

public class SceneScrollView extends LinearLayout {
  public interface ScrollListener {
    public void onScroll(float PositionOffset);
  }

  public interface ScrollStateListener {
    public void onStateChanged(boolean isMoving);
  }

  /**
   * Gap after each page, in pixels; onMeasure and settleScroll add it to the width, so a settled
   * page moves exactly one page plus one gap.
   */
  private static final int marginSmall =
      PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.margin_small);
  List<SceneContentView> contentViews = new ArrayList<SceneContentView>();
  ListenerList<SceneScrollView.ScrollStateListener> stateListeners =
      new ListenerList<SceneScrollView.ScrollStateListener>();
  float touchStartX;
  /**
   * Set in setupViews to 400 density-independent pixels in pixels, e.g. 1200 on a density-3
   * screen.
   */
  float flingDistance;
  /**
   * Width last pushed to the pages; it starts at zero, so the first non-zero measure updates them.
   */
  private int lastMeasuredWidth;
  /**
   * Cached damping exponent; 0.0 means it has not been computed yet.
   */
  private double scaleExponent;
  private ValueAnimator animator;
  /**
   * Pages that follow the drag; starts as every page and loses the left or right page while that
   * side is disabled.
   */
  private List<SceneContentView> visibleViews = new ArrayList<SceneContentView>();
  private ListenerList<SceneScrollView.ScrollListener> positionListeners =
      new ListenerList<SceneScrollView.ScrollListener>();
  private boolean touchEnabled = true;
  private boolean rightEnabled = true;
  private boolean leftEnabled = true;
  private GestureDetector gestureDetector =
      new GestureDetector(getContext(), new SceneGestureListener(this));

  @TargetApi(11)
  public SceneScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupViews();
  }

  public SceneScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public SceneScrollView(Context context) {
    super(context);
    setupViews();
  }

  /**
   * Damps the start with applyScrollDamping, the same damping scrollWithDamping applies, and
   * passes true as needAdjustFrom.
   */
  final void animateTo(float from, float to, Animator.AnimatorListener listener) {
    animateToWithUpdate(applyScrollDamping(from), to, listener, true);
  }

  final void animateToWithUpdate(float from, float to, Animator.AnimatorListener listener,
      boolean needAdjustFrom) {
    // Only one animator exists at a time: a running one is ended and this call returns without
    // starting another, while a finished one loses its update listeners before it is replaced.
    if (animator != null) {
      if (animator.isRunning()) {
        animator.end();
        return;
      } else {
        animator.removeAllUpdateListeners();
      }
    }
    // 350 ms with deceleration; the update listener receives the needAdjustFrom flag, and the
    // optional listener gets the animator's lifecycle callbacks.
    animator = ValueAnimator.ofFloat(from, to).setDuration(350);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.removeAllUpdateListeners();
    animator.addUpdateListener(new ScrollAnimatorUpdateListener(this, needAdjustFrom));
    if (listener != null) {
      animator.addListener(listener);
    }
    animator.start();
  }

  /**
   * Every visible page follows the offset, damped or not (needAdjust); listeners get
   * |offset| / width, e.g. -540 on a 1080 width gives 0.5.
   */
  final void dispatchScroll(float Xoffset, boolean needAdjust) {
    for (SceneContentView view : visibleViews) {
      view.updateTranslation(Xoffset);
      // With zero width, before layout, this is infinite, or NaN for a zero offset.
      final float offset = Math.abs(Xoffset / getWidth());
      for (final ScrollListener listener : positionListeners.getListeners()) {
        // Posted to the main handler, so listeners run later on the main thread and not inside
        // this loop.
        PhoenixApplication.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            listener.onScroll(offset);
          }
        });
      }
    }
  }

  final void notifyStateChanged(final boolean isMoving) {
    for (final ScrollStateListener listener : stateListeners.getListeners()) {
      PhoenixApplication.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          listener.onStateChanged(isMoving);
        }
      });
    }
  }

  private boolean isScrollAllowed(float offset) {
    // Refuses a leftward drag (negative offset) while the right page is disabled and a rightward
    // drag (positive offset) while the left one is; e.g. rightEnabled false with offset -30 gives
    // false.
    return !(!rightEnabled && offset < 0) && !(!leftEnabled && offset > 0);
  }

  private float applyScrollDamping(float distance) {
    if (scaleExponent == 0.0) {
      // exponent chosen so that a drag over the full width maps to 16% of it
      double width = getWidth();
      scaleExponent = Math.log10(width * 0.16f) / Math.log10(width);
    }
    // Only the magnitude is damped and the sign is kept. On a 1000 px width the exponent is about
    // 0.735, so 1000 px maps to 160 px and 100 px to about 30 px. The exponent is fixed on first
    // use from the width at that moment.
    return (float) (Math.pow(Math.abs(distance), scaleExponent) * Math.signum(distance));
  }

  private void setupViews() {
    setOrientation(HORIZONTAL);
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    params.rightMargin = marginSmall;
    // Pages are added in enum order, so contentViews.get(position.ordinal()) finds the page for a
    // position; setLeftEnabled, setRightEnabled and getMiddleView rely on this.
    for (int i = 0; i < SceneContentView.Position.values().length; i++) {
      SceneContentView v = SceneContentView.inflate(this);
      v.setPosition(SceneContentView.Position.values()[i]);
      contentViews.add(v);
      addView(v, params);
    }
    visibleViews.addAll(contentViews);
    flingDistance = getResources().getDisplayMetrics().density * 400;
  }

  final void settleScroll(float fromDx) {
    // A negative offset means the drag went left, so the pages settle one page plus margin to the
    // left; e.g. width 1000 and an 8 px margin give an end of -1008.
    final boolean isRight = fromDx < 0;
    float endX = isRight ? -getWidth() - marginSmall : getWidth() + marginSmall;
    animateToWithUpdate(fromDx, endX, new SettleAnimatorListener(this, isRight), false);
  }

  final void scrollWithDamping(float offset) {
    dispatchScroll(applyScrollDamping(offset), true);
  }

  public final List<SceneContentView> getContentViews() {
    return contentViews;
  }

  public final void addPositionListener(ScrollListener listener) {
    positionListeners.add(listener);
  }

  public final void addStateListener(ScrollStateListener listener) {
    stateListeners.add(listener);
  }

  /**
   * Keeps visibleViews in step with the flag; re-enabling appends the page at the end of the list,
   * so only the order in which pages are updated changes.
   */
  public final void setRightEnabled(boolean enabled) {
    this.rightEnabled = enabled;
    SceneContentView right = contentViews.get(SceneContentView.Position.RIGHT.ordinal());
    if (enabled && !visibleViews.contains(right)) {
      visibleViews.add(right);
    } else if (!enabled && visibleViews.contains(right)) {
      visibleViews.remove(right);
    }
  }

  public final SceneContentView getMiddleView() {
    return contentViews.get(SceneContentView.Position.MIDDLE.ordinal());
  }

  public final void removePositionListener(ScrollListener listener) {
    positionListeners.remove(listener);
  }

  public final void removeStateListener(ScrollStateListener listener) {
    stateListeners.remove(listener);
  }

  public final void setLeftEnabled(boolean enabled) {
    this.leftEnabled = enabled;
    SceneContentView left = contentViews.get(SceneContentView.Position.LEFT.ordinal());
    if (enabled && !visibleViews.contains(left)) {
      visibleViews.add(left);
    } else if (!enabled && visibleViews.contains(left)) {
      visibleViews.remove(left);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    // Pages are resized only when the width changes. Each gets the full width and a page width of
    // minus one page plus the margin, matching the settle distance.
    if (width != lastMeasuredWidth) {
      for (SceneContentView v : contentViews) {
        v.getLayoutParams().width = width;
        v.setPageWidth(-width - marginSmall);
      }
      lastMeasuredWidth = width;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // While an animation runs or touch is off, events go to LinearLayout instead of the drag
    // logic, so a new drag cannot start mid-animation.
    if (animator != null && animator.isRunning() || !touchEnabled) {
      return super.onTouchEvent(ev);
    }

    // The detector sees every event first; only events it does not consume reach the release
    // handling below.
    boolean handled = gestureDetector.onTouchEvent(ev);

    if (!handled) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          // Offset of the whole drag, from touchStartX to where the finger left the screen.
          float fromDx = ev.getX() - touchStartX;
          if (isScrollAllowed(fromDx)) {
            // A drag past 40% of the width moves to the next page, e.g. -450 on 1000 px settles
            // left, while -300 springs back to 0.
            if (Math.abs(fromDx) > getWidth() * 0.4f) {
              settleScroll(fromDx);
            } else {
              animateToWithUpdate(fromDx, 0, null, false);
            }
          } else {
            // Blocked direction: the page springs back to zero from the damped position.
            animateTo(fromDx, 0, null);
          }
          handled = true;
          break;
      }
    }
    return handled;
  }
}
