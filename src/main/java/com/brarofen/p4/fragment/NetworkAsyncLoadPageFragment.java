/*
 * Builds a page of a header over a scrollable body inside a ScrollDownLayout, and slides the
 * host's custom action bar in or out as the header scrolls. onAttach gets the action bar,
 * onInflated builds the header and body from the subclass factories and puts the bar and its stub
 * above the screen, and updateHeaderAnimation moves the header and starts bar animations.
 * scrollContent sets how far the body can scroll.
 */
package com.brarofen.p4.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.actionbarsherlock.internal.widget.ActionBarView;
import com.ixvilin.R;
import com.brarofen.p4.view.ScrollDownLayout;

public abstract class NetworkAsyncLoadPageFragment extends NetworkAsyncLoadFragment {

  private Context hostContext;
  private View headerView;
  private View bodyView;
  ViewGroup headerContainer;
  private ViewGroup footerContainer;
  private ScrollDownLayout scrollLayout;
  private View actionBarStub;
  ActionBarView actionBar;
  ViewPropertyAnimator actionBarAnimator;
  private int actionBarHeight;
  private boolean actionBarHidden = false;

  /**
   * Package-level helper that clears the stored animator for a given fragment; it always returns
   * null.
   */
  static ViewPropertyAnimator clearActionBarAnimator(NetworkAsyncLoadPageFragment fragment,
      ViewPropertyAnimator animator) {
    fragment.actionBarAnimator = null;
    return null;
  }

  protected abstract View createHeaderView();

  protected final void updateHeaderAnimation(float fraction) {
    // The header moves by scrollRange * (fraction - 1). With a range of 300, a fraction of 1 gives
    // 0, 0.5 gives -150 and 0 gives -300.
    int scrollRange = scrollLayout.getMaxScrollOffset();
    ViewHelper.setTranslationY(headerContainer, (int) (scrollRange * (fraction - 1)));
    if (fraction == 0f) {
      // The flag keeps repeated calls on the same side of zero from starting the animations again;
      // only exactly 0 slides the bar in.
      if (!actionBarHidden) {
        actionBarHidden = true;
        // The running animation is cancelled first so two animations do not compete for the bar's
        // translation.
        if (actionBarAnimator != null) {
          actionBarAnimator.cancel();
        }
        actionBar.setVisibility(View.VISIBLE);
        actionBarAnimator = ViewPropertyAnimator.animate(actionBar)
            .translationY(0).setDuration(120)
            .setListener(new ShowHeaderAnimationListener(this));
        ViewPropertyAnimator.animate(actionBarStub)
            .translationY(0).setDuration(120);
      }
    } else if (actionBarHidden) {
      actionBarHidden = false;
      if (actionBarAnimator != null) {
        actionBarAnimator.cancel();
      }
      // Any fraction other than 0 slides the bar and its stub up by actionBarHeight, back to where
      // onInflated put them.
      actionBarAnimator = ViewPropertyAnimator.animate(actionBar)
          .translationY(-actionBarHeight).setDuration(120)
          .setListener(new HideHeaderAnimationListener(this));
      ViewPropertyAnimator.animate(actionBarStub)
          .translationY(-actionBarHeight).setDuration(120);
    }
  }

  protected final void scrollContent(int height) {
    // The scroll range leaves out the action bar: a height of 400 with a 48-pixel bar gives 352.
    int bodyHeight = height - actionBarHeight;
    scrollLayout.setMaxScrollOffset(bodyHeight);
    scrollLayout.setScrollEnabled(true);
    scrollLayout.reset();
  }

  protected abstract View createBodyView();

  public final Context getHostContext() {
    return this.hostContext;
  }

  public final View getHeaderView() {
    return this.headerView;
  }

  public final ViewGroup getHeaderContainer() {
    return this.headerContainer;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.aa_common_page_layout;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires the host to be a SherlockFragmentActivity with a custom action bar view. Otherwise
    // this cast fails.
    actionBar = (ActionBarView) ((SherlockFragmentActivity) activity).getSupportActionBar()
        .getCustomView();
  }

  @Override
  protected void onInflated(View rootView, Bundle state) {
    hostContext = rootView.getContext();
    headerContainer = (ViewGroup) rootView.findViewById(R.id.header_container);
    footerContainer = (ViewGroup) rootView.findViewById(R.id.footer_container);
    scrollLayout = (ScrollDownLayout) rootView.findViewById(R.id.scroll_container);

    // The header is created and added before the body, and each factory is called once per
    // inflation.
    headerView = createHeaderView();
    headerContainer.addView(headerView);
    bodyView = createBodyView();
    scrollLayout.addView(bodyView);
    if (scrollLayout.getViewTreeObserver() != null
        && scrollLayout.getViewTreeObserver().isAlive()) {
      scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PageLayoutListener(this));
    }
    scrollLayout.setOnScrollChangedListener(new PageScrollCallback(this));
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    actionBarStub = rootView.findViewById(R.id.action_bar_stub);
    // The bar starts hidden above the screen with the flag false, so the first
    // updateHeaderAnimation(0) slides it in.
    if (actionBar != null) {
      actionBarHidden = false;
      ViewHelper.setTranslationY(actionBar, -actionBarHeight);
      actionBar.setVisibility(View.GONE);
    }
    ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);
  }
}
