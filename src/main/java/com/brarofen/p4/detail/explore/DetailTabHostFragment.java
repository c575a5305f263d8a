/*
 * Adds an action bar that slides in when the scroll-down layout reaches progress 0 and slides out
 * as soon as progress leaves 0, with a stub view moving in step. actionBarView is taken from the
 * activity's custom action bar view in onAttach. onActivityCreated then hides both the bar and the
 * stub by shifting them up one action-bar height. Scroll progress arrives through the overridden
 * applyScrollOffset, and setScrollOffset shrinks the scroll range by that same height.
 */
package com.brarofen.p4.detail.explore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.actionbarsherlock.internal.widget.ActionBarView;
import com.ixvilin.R;

public abstract class DetailTabHostFragment extends BaseDetailTabHostFragment {

  private View actionBarStub;

  /**
   * Tracks the target state, so repeated progress updates start only one animation per change.
   */
  private boolean actionBarShown = false;
  private int actionBarHeight;
  /**
   * The running slide animation, cleared when it ends, so a reversal can cancel it before starting
   * the opposite slide.
   */
  ViewPropertyAnimator actionBarAnimator;
  ActionBarView actionBarView;

  @Override
  protected void applyScrollOffset(float offset) {
    super.applyScrollOffset(offset);
    // Only exactly 0 shows the bar; any other progress, even 0.01, hides it.
    if (offset == 0.0f) {
      if (!actionBarShown) {
        actionBarShown = true;
        if (actionBarAnimator != null) {
          actionBarAnimator.cancel();
        }
        // Made visible before sliding in because the hide path sets it GONE when its slide
        // finishes.
        actionBarView.setVisibility(View.VISIBLE);
        actionBarAnimator = ViewPropertyAnimator.animate(actionBarView).translationY(0).setDuration(120).setListener(new AnimatorListener() {
          
          @Override
          public void onAnimationStart(Animator animator) {
            
          }

          @Override
          public void onAnimationRepeat(Animator animator) {
            
          }

          @Override
          public void onAnimationEnd(Animator animator) {
            actionBarAnimator = null;
          }

          @Override
          public void onAnimationCancel(Animator animator) {
          }
        });
        // The stub moves with the bar over the same 120 ms, without a listener.
        ViewPropertyAnimator.animate(actionBarStub).translationY(0).setDuration(120);
      }
    } else {
      if (actionBarShown) {
        actionBarShown = false;
        if (actionBarAnimator != null) {
          actionBarAnimator.cancel();
        }
        actionBarAnimator = ViewPropertyAnimator.animate(actionBarView).translationY(-actionBarHeight).setDuration(120).setListener(new AnimatorListener() {
          
          @Override
          public void onAnimationStart(Animator animator) {
            
          }

          @Override
          public void onAnimationRepeat(Animator animator) {
            
          }

          @Override
          public void onAnimationEnd(Animator animator) {
            actionBarView.setVisibility(View.GONE);
            actionBarAnimator = null;
          }

          @Override
          public void onAnimationCancel(Animator animator) {
          }
        });
        ViewPropertyAnimator.animate(actionBarStub).translationY(-actionBarHeight).setDuration(120);
      }
    }
  }

  @Override
  protected final void setScrollOffset(int offset) {
    // Example: offset 400 and an action bar of 48 px give the layout a scroll range of 352.
    super.setScrollOffset(offset - actionBarHeight);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    actionBarStub = getRootView().findViewById(R.id.action_bar_stub);
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);

    // actionBarView is null when the action bar has no custom view; the stub is shifted either
    // way.
    if (actionBarView != null) {
      actionBarShown = false;
      ViewHelper.setTranslationY(actionBarView, -actionBarHeight);
      actionBarView.setVisibility(View.GONE);
    }

    ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires a SherlockFragmentActivity whose custom action bar view is an ActionBarView;
    // otherwise the casts throw.
    actionBarView = (ActionBarView) ((SherlockFragmentActivity)activity).getSupportActionBar().getCustomView();
  }
}
