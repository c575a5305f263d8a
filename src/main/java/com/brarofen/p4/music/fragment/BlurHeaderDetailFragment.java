/*
 * Base detail screen with a header view supplied by the subclass, a scroll container, a footer
 * container and an action bar that slides in and out. onAttach takes the activity's custom action
 * bar view. onInflated moves that view, and its stub, up by the action bar height so they start
 * hidden, then builds the header and attaches the layout and scroll handlers. showActionBar and
 * hideActionBar animate the bar and the stub together over 120 ms. Both are guarded by
 * actionBarShown, so a repeated call does nothing. onActionBarSlideEnd clears the running animator
 * and sets the bar to GONE after a hide.
 */
package com.brarofen.p4.music.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.actionbarsherlock.internal.widget.ActionBarView;
import com.ixvilin.R;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.music.view.MusicDetailHeaderView;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.view.ScrollDownLayout;

public abstract class BlurHeaderDetailFragment extends NetworkAsyncLoadFragment
    implements ActionBarSlider
{

  ScrollDownLayout scrollContainer;
  View bottomPlaceholder;

  ViewGroup headerContainer;
  private ViewGroup footerContainer;
  private MusicDetailHeaderView headerView;

  /**
   * Translated in step with actionBar so both stay aligned during the slide.
   */
  View actionBarStub;
  ActionBarView actionBar;
  /**
   * Flipped at the start of a show or hide, so it holds the target state rather than the state of
   * an animation still running.
   */
  boolean actionBarShown = false;
  ViewPropertyAnimator actionBarAnimator;
  /**
   * The action bar height in pixels, read in onInflated and again on every configuration change.
   */
  int actionBarHeight;

  /**
   * Forgets the fragment's current animator and returns null; the animator argument plays no part.
   */
  static ViewPropertyAnimator clearActionBarAnimator(BlurHeaderDetailFragment fragment,
      ViewPropertyAnimator animator)
  {
    fragment.actionBarAnimator = null;
    return null;
  }

  /**
   * A running hide is cancelled first so two animators never drive the bar at once. The bar is
   * made VISIBLE before sliding back to 0 because a finished hide leaves it GONE.
   */
  static void showActionBar(BlurHeaderDetailFragment fragment)
  {
    if (!fragment.actionBarShown)
    {
      fragment.actionBarShown = true;
      if (fragment.actionBarAnimator != null)
      {
        fragment.actionBarAnimator.cancel();
      }
      fragment.actionBar.setVisibility(View.VISIBLE);
      fragment.actionBarAnimator = ViewPropertyAnimator.animate(fragment.actionBar)
          .translationY(0.0F)
          .setDuration(120L)
          .setListener(new ActionBarShowListener(fragment));
      // The stub gets no listener; it only follows the bar with the same 120 ms duration.
      ViewPropertyAnimator.animate(fragment.actionBarStub).translationY(0.0F).setDuration(120L);
    }
  }

  /**
   * Slides the bar and its stub up by actionBarHeight. For example, with a height of 48 px both
   * end at translationY -48. The bar stays VISIBLE until onActionBarSlideEnd(false) sets it to
   * GONE.
   */
  static void hideActionBar(BlurHeaderDetailFragment fragment)
  {
    if (fragment.actionBarShown)
    {
      fragment.actionBarShown = false;
      if (fragment.actionBarAnimator != null)
      {
        fragment.actionBarAnimator.cancel();
      }
      fragment.actionBarAnimator = ViewPropertyAnimator.animate(fragment.actionBar)
          .translationY(-fragment.actionBarHeight)
          .setDuration(120L)
          .setListener(new ActionBarHideListener(fragment));
      ViewPropertyAnimator.animate(fragment.actionBarStub)
          .translationY(-fragment.actionBarHeight)
          .setDuration(120L);
    }
  }

  /**
   * Runs when a slide ends. A finished hide removes the bar from layout with GONE, while a
   * finished show leaves it as it is.
   */
  @Override
  public void onActionBarSlideEnd(boolean shown)
  {
    clearActionBarAnimator(this, null);
    if (!shown)
    {
      actionBar.setVisibility(View.GONE);
    }
  }

  protected final MusicDetailHeaderView getHeaderView()
  {
    return headerView;
  }

  protected abstract MusicDetailHeaderView createHeaderView(ViewGroup parent);

  /**
   * Does nothing once the fragment is detached, because getView() is used below. Otherwise the
   * loading tip and the bottom placeholder are hidden, and an error tip is shown with a
   * RetryListener.
   */
  protected final void showError(Exception exp)
  {
    if (!isAdded())
    {
      return;
    }
    TipsHelper.hideTips(getView(), TipsType.LOADING);
    bottomPlaceholder.setVisibility(View.GONE);
    ErrorTipsHelper.showErrorTips(getView(), new RetryListener(this), exp);
  }

  protected final ViewGroup getFooterContainer()
  {
    return footerContainer;
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.music_playlist_detail_fragment;
  }

  @Override
  protected View getTipsTargetView()
  {
    return scrollContainer;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The activity must be a SherlockFragmentActivity whose custom action bar view is an
    // ActionBarView, or this cast throws.
    actionBar = (ActionBarView) ((SherlockFragmentActivity) activity).getSupportActionBar().getCustomView();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Re-read because the dimension can differ between configurations. If the bar is hidden it is
    // moved up by the new height, so it stays fully off screen.
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    if (!actionBarShown)
    {
      if (actionBar != null)
        ViewHelper.setTranslationY(actionBar, -actionBarHeight);
      ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    // The stub is looked up and offset even when no action bar was found in onAttach.
    actionBarStub = getContentView().findViewById(R.id.action_bar_stub);
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    // Each newly inflated view starts with the bar hidden; actionBarShown is reset so that the
    // next showActionBar call actually animates.
    if (actionBar != null)
    {
      actionBarShown = false;
      ViewHelper.setTranslationY(actionBar, -actionBarHeight);
      actionBar.setVisibility(View.GONE);
    }
    ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);
      
    headerContainer = (ViewGroup) contentView.findViewById(R.id.header_container);
    footerContainer = (ViewGroup) contentView.findViewById(R.id.footer_container);

    // The subclass builds the header against headerContainer. It is inserted at index 0 so it
    // comes before any children the layout already has.
    headerView = createHeaderView(headerContainer);
    headerContainer.addView(headerView, 0);

    bottomPlaceholder = contentView.findViewById(R.id.bottom_placeholder);
    scrollContainer = (ScrollDownLayout) contentView.findViewById(R.id.scroll_container);

    // The global layout listener is added only while the tree observer is alive, since a dead
    // observer throws on addOnGlobalLayoutListener.
    if (scrollContainer.getViewTreeObserver() != null
            && scrollContainer.getViewTreeObserver().isAlive())
      scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this));

    ScrollHandler scrollListener = new ScrollHandler(this);


    scrollContainer.setOnScrollChangedListener(scrollListener);
  }
}
