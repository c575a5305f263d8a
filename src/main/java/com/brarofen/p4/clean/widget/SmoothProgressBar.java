/*
 * Keeps two progress values: a target set by callers and the displayed value that onDraw passes to
 * the subclass's drawProgress after drawBackground. setProgress jumps straight to a value, and
 * animateProgress moves forward to it over a computed time. Once start has been called, a slow
 * linear creep animation runs from the displayed value towards 99 between updates. Each change
 * cancels the creep and any running progress animation first, and setProgress restarts the creep
 * afterwards. Callbacks are held through weak references.
 */
package com.brarofen.p4.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Progress bar whose drawing is left to subclasses and whose progress changes are animated. */
public abstract class SmoothProgressBar extends View {

  /**
   * Last value asked for by setProgress or animateProgress, while displayedProgress is what gets
   * drawn.
   */
  private float targetProgress;
  private ValueAnimator progressAnimator;
  private ValueAnimator creepAnimator;
  /**
   * Set by start and never cleared here; the creep runs only once it is set.
   */
  private boolean started = false;

  public SmoothProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static interface ProgressCallback {
    void onProgressUpdated();
  }

  final List<WeakReference<ProgressCallback>> listeners =
      new ArrayList<WeakReference<ProgressCallback>>();
  float displayedProgress = 0;

  /** Slowly moves the progress towards 99% while started. */
  private void startCreep() {
    if (started) {
      cancelCreep();
      if (!(displayedProgress >= 99.0F)) {
        // About 1.2 s per remaining percent: from 0 the creep lasts 120 s and from 50 it lasts 60
        // s, while at 99 or above nothing starts.
        int duration = (int) (120000 * (100 - displayedProgress) / 100);
        creepAnimator = ValueAnimator.ofFloat(displayedProgress, 99.0F)
            .setDuration(duration);
        creepAnimator.setInterpolator(new LinearInterpolator());
        creepAnimator.addUpdateListener(new CreepUpdateListener(this));
        creepAnimator.start();
      }
    }
  }

  private void cancelCreep() {
    if (creepAnimator != null
        && creepAnimator.isRunning()) {
      creepAnimator.cancel();
    }
  }

  static void notifyProgressUpdated(SmoothProgressBar bar) {
    // Same copy-then-call pattern: cleared references are pruned under the lock, and callbacks are
    // called after it is released.
    List<ProgressCallback> callbacks = new ArrayList<ProgressCallback>();
    synchronized (bar.listeners) {
      Iterator<WeakReference<ProgressCallback>> i = bar.listeners.iterator();
      while (i.hasNext()) {
        ProgressCallback listener = i.next().get();
        if (listener == null) {
          i.remove();
        } else {
          callbacks.add(listener);
        }
      }
    }
    for (ProgressCallback callback : callbacks) {
      callback.onProgressUpdated();
    }
  }

  public void setProgress(int progress) {
    if (progressAnimator != null
        && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
    cancelCreep();
    // Both values jump together, so a later animateProgress to the same value returns at once.
    displayedProgress = targetProgress = progress;
    startCreep();
    invalidate();
  }

  protected abstract void drawBackground(Canvas canvas);

  protected abstract void drawProgress(Canvas canvas, float progress);

  public final void addCallback(ProgressCallback callback) {
    if (callback != null) {
      synchronized (listeners) {
        Iterator<WeakReference<ProgressCallback>> i = listeners.iterator();
        while (i.hasNext()) {
          ProgressCallback listener = i.next().get();
          if (listener == null) {
            i.remove();
          } else if (listener == callback) {
            return;
          }
        }
        listeners.add(new WeakReference<ProgressCallback>(callback));
      }
    }
  }

  public final void animateProgress(int progress) {
    // Only forward moves animate: a repeated target is ignored, and a lower one is recorded while
    // the displayed value stays where it is.
    if (targetProgress == progress) {
      return;
    }
    targetProgress = progress;
    if (displayedProgress >= targetProgress) {
      return;
    }
    cancelCreep();
    if (progressAnimator != null
        && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
    // About 36 ms per percent, at least 200 ms; 600 ms when the target is 100%.
    int duration = targetProgress != 100 ?
        Math.max((int) ((targetProgress - displayedProgress) * 3600 / 100), 200) : 600;
    // E.g. displayed 20 to target 50 gives 30 × 36 = 1080 ms, and 20 to 21 gives 36 ms, raised to
    // 200.
    progressAnimator = ValueAnimator.ofFloat(displayedProgress, targetProgress)
        .setDuration(duration);
    progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
    progressAnimator.addListener(new ProgressAnimatorListener(this));
    progressAnimator.start();
  }

  public final void start(boolean animate) {
    // Enables the creep and starts it from the current displayed value.
    started = true;
    startCreep();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Restarts the creep on reattach; startCreep does nothing before start has been called.
    startCreep();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    drawBackground(canvas);
    drawProgress(canvas, displayedProgress);
  }
}
