package com.brarofen.p4.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvilin.R;

/**
 * Header row of a pull-to-refresh list: hidden until pulled, it grows with the pull, asks to be
 * released once pulled far enough, and shows a spinner while the list refreshes.
 */
public class PullToRefreshHeaderView extends LinearLayout {

  public enum PullToRefreshState {
    PULL, RELEASE, LOADING
  }

  private final ProgressBar progressBar;
  private final TextView stateText;
  private PullToRefreshState state;

  public PullToRefreshHeaderView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    progressBar = new ProgressBar(context);
    addView(progressBar);
    stateText = new TextView(context);
    addView(stateText);
  }

  public static PullToRefreshHeaderView create(Context context) {
    return new PullToRefreshHeaderView(context);
  }

  public PullToRefreshState getState() {
    return state;
  }

  public void setState(PullToRefreshState state) {
    this.state = state;
    progressBar.setVisibility(state == PullToRefreshState.LOADING ? View.VISIBLE : View.GONE);
    stateText.setText(state == PullToRefreshState.PULL ? R.string.pull_to_refresh_pull
        : state == PullToRefreshState.RELEASE ? R.string.pull_to_refresh_release
        : R.string.tips_loading);
    if (state == PullToRefreshState.LOADING) {
      setPullHeight(getResources().getDimensionPixelSize(
          R.dimen.community_pull_to_refresh_refresh_height));
    }
  }

  /** Shows as much of the header as has been pulled: 0 hides it. */
  public void setPullHeight(int height) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params == null) {
      params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
    params.height = height;
    setLayoutParams(params);
    setVisibility(height > 0 ? View.VISIBLE : View.GONE);
  }

  /** Back to hidden, ready for the next pull. */
  public void reset() {
    setState(PullToRefreshState.PULL);
    setPullHeight(0);
  }
}
