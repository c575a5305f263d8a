/*
 * Hosts a singer's detail page as three tabs (introduction, songs, albums) under a header, and
 * slides a custom action bar in and out as the page scrolls. onCreate reads the singer id, session
 * id and default tab anchor, onAttach takes the activity's custom action-bar view, and
 * onActivityCreated hides that bar and moves it and the stub up by the action-bar height.
 * onNetworkAvailable requests the singer, and bindSinger fills the header and title and passes the
 * Singer to the intro and song tabs. applyScrollOffset runs 120 ms translations, and
 * onActionBarSlideEnd, from ActionBarSlider, clears headerAnimator and sets the bar GONE after a
 * slide-out.
 */
package com.brarofen.p4.music.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.actionbarsherlock.internal.widget.ActionBarView;
import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.detail.explore.BaseDetailTabHostFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.delegate.SingerDetailDelegate;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.view.MusicDetailHeaderView;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SingerDetailTabHostFragment extends BaseDetailTabHostFragment
    implements ActionBarSlider
{
  MusicDetailHeaderView headerView;
  ActionBarView actionBar;
  ViewPropertyAnimator headerAnimator;
  private View actionBarStub;
  private int headerHeight;
  private boolean actionBarShown = false;
  private String anchor;
  private long singerId;
  private String sessionId;

  /**
   * Clears headerAnimator and returns null, whatever animator is passed in.
   */
  static ViewPropertyAnimator clearAnimator(SingerDetailTabHostFragment fragment, ViewPropertyAnimator animator)
  {
    fragment.headerAnimator = null;
    return null;
  }

  @Override
  public void onActionBarSlideEnd(boolean shown)
  {
    clearAnimator(this, null);
    // After a slide-out the bar is set GONE so it no longer takes part in layout; after a slide-in
    // it stays visible.
    if (!shown)
    {
      this.actionBar.setVisibility(View.GONE);
    }
  }

  // Shows the loaded singer in the header and hands it to the intro and song tabs.
  static void bindSinger(SingerDetailTabHostFragment fragment, Singer singer)
  {
    // Binding is skipped when the singer is null or the activity is gone or finishing, so a late
    // response does not touch a closing screen.
    if ((singer != null) && (fragment.getSherlockActivity() != null) && (!fragment.getSherlockActivity().isFinishing()))
    {
      fragment.headerView.bindSinger(singer);
      fragment.getSherlockActivity().getSupportActionBar().setTitle(singer.name);
      Bundle introArgs = new Bundle();
      introArgs.putSerializable("_singer", singer);
      // SingerIntroductionFragment reads the Singer from "_singer" in updateArguments, while the
      // song tab receives it under "singer_model".
      fragment.updateTabArguments(fragment.getTabIndex("intro"), introArgs);
      Bundle songArgs = new Bundle();
      songArgs.putSerializable("singer_model", singer);
      fragment.updateTabArguments(fragment.getTabIndex("song"), songArgs);
    }
  }

  protected final void applyScrollOffset(float offset)
  {
    super.applyScrollOffset(offset);
    // The host may have no custom action bar (onActivityCreated allows that too): nothing slides.
    if (this.actionBar == null)
      return;
    // An offset of exactly 0 slides the bar in, and any other offset slides it out. actionBarShown
    // lets each direction start only on a change, so repeated offsets of the same kind start no
    // new animation.
    if (offset == 0.0F)
    {
      if (!this.actionBarShown)
      {
        this.actionBarShown = true;
        // Cancelling the running slide keeps two animations from driving the bar's translation at
        // the same time.
        if (this.headerAnimator != null)
          this.headerAnimator.cancel();
        // The bar is made visible before the slide-in, because it was GONE after the last
        // slide-out or since onActivityCreated.
        this.actionBar.setVisibility(View.VISIBLE);
        this.headerAnimator = ViewPropertyAnimator.animate(this.actionBar).translationY(0.0F).setDuration(120L).setListener(new ActionBarShowListener(this));
        ViewPropertyAnimator.animate(this.actionBarStub).translationY(0.0F).setDuration(120L);
      }
    }
    else if (this.actionBarShown)
    {
      this.actionBarShown = false;
      if (this.headerAnimator != null)
        this.headerAnimator.cancel();
      // Slides up by headerHeight; for example, a 48 px action-bar height gives translationY -48.
      // The stub moves the same way but without a listener, so headerAnimator tracks only the
      // bar's animation.
      this.headerAnimator = ViewPropertyAnimator.animate(this.actionBar).translationY(-this.headerHeight).setDuration(120L).setListener(new ActionBarHideListener(this));
      ViewPropertyAnimator.animate(this.actionBarStub).translationY(-this.headerHeight).setDuration(120L);
    }
  }

  protected final void setScrollOffset(int offset)
  {
    // Removes the action-bar height before passing the offset on: with headerHeight 48, an offset
    // of 200 reaches the base class as 152.
    super.setScrollOffset(offset - this.headerHeight);
  }

  public final List<TabFragmentDelegate> getTabs()
  {
    // The tab order is introduction, songs, albums, and the tags "intro", "song" and "album" come
    // from Anchor.newTabFragmentDelegate.
    ArrayList tabs = new ArrayList();
    tabs.add(Anchor.INTRODUCTION.newTabFragmentDelegate(null));
    Bundle songsArgs = new Bundle();
    songsArgs.putLong("singerId", this.singerId);
    // Tells the songs tab to place its operation controls in footer_container.
    songsArgs.putInt("operationContainerResId", R.id.footer_container);
    tabs.add(Anchor.SONGS.newTabFragmentDelegate(songsArgs));
    Bundle albumsArgs = new Bundle();
    albumsArgs.putLong("singerId", this.singerId);
    albumsArgs.putSerializable("albumType", SongListInfo.AlbumType.ALBUM);
    tabs.add(Anchor.ALBUMS.newTabFragmentDelegate(albumsArgs));
    return tabs;
  }

  protected final int getTabLayoutResId()
  {
    return R.layout.p4_tab_host_singer_detail_layout;
  }

  public final String getDefaultTabTag()
  {
    // With no "anchor" argument, the songs tab opens first.
    if (this.anchor == null)
      return "song";
    return this.anchor;
  }

  protected final void onNetworkAvailable()
  {
    SingerDetailDelegate delegate = new SingerDetailDelegate(this.singerId);
    // sessionId is null when the "session_id" argument was absent.
    delegate.getRequestBuilder().setSessionId(this.sessionId);
    PhoenixApplication.getDataCache().executeAsync(delegate, new SingerDetailCallback(this));
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.actionBarStub = getRootView().findViewById(R.id.action_bar_stub);
    this.headerHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    // Starts with the bar hidden (View.GONE) and moved up by its own height, matching
    // actionBarShown = false.
    if (this.actionBar != null)
    {
      this.actionBarShown = false;
      ViewHelper.setTranslationY(this.actionBar, -this.headerHeight);
      this.actionBar.setVisibility(View.GONE);
    }
    ViewHelper.setTranslationY(this.actionBarStub, -this.headerHeight);
    // Page log arguments are evaluated, but no page view is reported.
    PhoenixApplication.getLogManager();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.SINGER.getSegment();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(this.singerId));
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Requires the host to be a SherlockFragmentActivity whose action-bar custom view is an
    // ActionBarView; otherwise the cast throws. A null custom view is allowed for by the null
    // checks in applyScrollOffset and onActivityCreated.
    this.actionBar = ((ActionBarView)((SherlockFragmentActivity)activity).getSupportActionBar().getCustomView());
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      this.singerId = getArguments().getLong("singer_id", 0L);
      this.sessionId = getArguments().getString("session_id");
      this.anchor = getArguments().getString("anchor");
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    this.headerView = ((MusicDetailHeaderView)view.findViewById(R.id.header_view));
    return view;
  }

  public static enum Anchor
  {
    SONGS,
    ALBUMS,
    INTRODUCTION;

    /**
     * Maps each constant to one tab: a tag, a localized title, a fragment class and the given
     * arguments. ALBUMS falls out of the switch to the final return, and the default branch
     * returning null is not reached by any of the three constants.
     */
    private TabFragmentDelegate newTabFragmentDelegate(Bundle args)
    {
      switch (this)
      {
      default:
        return null;
      case SONGS:
        return new TabFragmentDelegate(new TabInfo2("song", PhoenixApplication.getAppContext().getString(R.string.hot_songs)), SingerSongListFragment.class, args);
      case INTRODUCTION:
        return new TabFragmentDelegate(new TabInfo2("intro", PhoenixApplication.getAppContext().getString(R.string.introduction)), SingerIntroductionFragment.class, args);
      case ALBUMS:
      }
      return new TabFragmentDelegate(new TabInfo2("album", PhoenixApplication.getAppContext().getString(R.string.album)), AlbumStickyGridFragment.class, args);
    }
  }
}
