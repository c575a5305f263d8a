/*
 * Hosts the explore tabs: after the activity is created it gives the pager container a listener,
 * and it attaches one shared listener to entering transition animations. Duration tracking builds
 * its key from trackingKey plus the action that findSelectedTabIndex returns for the current tab.
 * Both start and end clear trackingKey afterwards, so a later call builds its key from null.
 */
package com.brarofen.p4.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvilin.R;
import com.brarofen.p4.track.DurationTracker;
import com.brarofen.p4.track.DurationTrackerManager;
import com.brarofen.p4.view.ExploreViewPagerContainer;

/**
 * 探索页的 TabHostFragment, 进入动画会挂上监听.
 */
public abstract class ExploreTabHostFragment extends TabHostFragment {

  private String trackingKey;
  protected ExploreViewPagerContainer pagerContainer;
  private final Animation.AnimationListener animationListener = new com.brarofen.p4.fragment.ExploreAnimationListener(this);

  @Override
  protected int getTabLayoutResId() {
    return R.layout.p4_tab_host_explore_layout;
  }

  /**
   * Supplies the tracker action for the selected tab; it is called each time a tracking key is
   * built.
   */
  protected abstract DurationTracker.Action findSelectedTabIndex();

  public final void endTracking() {
    DurationTrackerManager.getInstance().end(DurationTracker.TrackKey.of(trackingKey, findSelectedTabIndex()));
    trackingKey = null;
  }

  public final void startTracking() {
    DurationTrackerManager.getInstance().start(DurationTracker.TrackKey.of(trackingKey, findSelectedTabIndex()));
    trackingKey = null;
  }

  /**
   * Starts tracking only when the selected tab, checked by tag or else by index, differs from the
   * default tab. For example, with a null tag and index 2 whose tag is not the default, tracking
   * starts.
   */
  protected final void restartTrackingIfChanged() {
    String defaultTab = getDefaultTabTag();
    if (selectedTabTag != null && !selectedTabTag.equals(defaultTab)
        || selectedTabIndex >= 0 && getTabTag(selectedTabIndex) != null
        && !getTabTag(selectedTabIndex).equals(defaultTab)) {
      startTracking();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    pagerContainer = (ExploreViewPagerContainer) getRootView().findViewById(R.id.explore_view_pager_container);
    pagerContainer.setListener(new OnBoardListener(this));
    super.onActivityCreated(savedInstanceState);
    restartTrackingIfChanged();
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    Animation animation = null;
    try {
      // A nextAnim with no matching resource throws NotFoundException, which is swallowed, so the
      // method returns null.
      animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
      // Only entering animations get the shared listener; exit animations are returned without
      // one.
      if (animation != null && enter) {
        animation.setAnimationListener(animationListener);
      }
    } catch (Resources.NotFoundException e) {
    }
    return animation;
  }

}
