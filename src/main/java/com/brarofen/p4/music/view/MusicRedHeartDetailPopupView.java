/*
 * Shows a popup list of the user's liked songs under a playlist header card. inflateWithPlaylist
 * inflates the view, stores the given playlist and starts a background load. That load replaces
 * the playlist's songs with the liked songs from the multimedia manager. Back on the main thread
 * it builds a detail model for the header and fills the adapter with one song card per song, or
 * clears it when there are none. onFinishInflate must create the header and adapter before any
 * load finishes, because the result handler uses both. A song-change listener is registered with
 * the multimedia manager only while the view is attached.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.detail.DetailModelFactory;
import com.brarofen.p4.detail.controller.CardBinder;
import com.brarofen.p4.detail.model.PlaylistDetailModel;
import com.brarofen.p4.detail.view.CardHeaderView;
import com.brarofen.p4.detail.view.DetailPopupContract;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.ViewLogHelper;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.adapter.PlaylistAdapter;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;

import java.util.ArrayList;
import java.util.Iterator;

public class MusicRedHeartDetailPopupView extends ContentListView implements BaseView, DetailPopupContract
{
  /**
   * Rebuilt from the loaded playlist on each completed load and bound into the header card.
   */
  private PlaylistDetailModel detailModel;
  private CardHeaderView headerView;
  /**
   * Set by inflateWithPlaylist; the load task replaces its songs field in place, so the caller's
   * Playlist object changes too.
   */
  private Playlist playlist;
  private CardBinder cardBinder = new CardBinder();
  private PlaylistAdapter adapter;
  private View footerDivider;
  private MultimediaManager.ChangeListener multimediaListener;
  /**
   * Most recent load; reloadSongs hands it to TaskExecutor.cancel before starting a replacement.
   */
  private MusicRedHeartDetailPopupView.SongLoadTask loadTask;

  public MusicRedHeartDetailPopupView(Context paramContext)
  {
    super(paramContext);
    // The listener is created with this view and is only registered between attach and detach.
    this.multimediaListener = new RedHeartChangeListener(this);
  }

  public MusicRedHeartDetailPopupView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.multimediaListener = new RedHeartChangeListener(this);
  }

  public static MusicRedHeartDetailPopupView inflateWithPlaylist(ViewGroup paramViewGroup, Playlist paramPlaylist)
  {
    // Inflation runs onFinishInflate, so the header, divider and adapter exist before the load
    // below starts.
    MusicRedHeartDetailPopupView localMusicRedHeartDetailPopupView = (MusicRedHeartDetailPopupView)ViewInflater.inflate(paramViewGroup, R.layout.music_redheart_detail_pop_view);
    localMusicRedHeartDetailPopupView.playlist = paramPlaylist;
    localMusicRedHeartDetailPopupView.reloadSongs();
    return localMusicRedHeartDetailPopupView;
  }

  /**
   * Can be called repeatedly. playlist must already be set, because the background step writes
   * into it.
   */
  final void reloadSongs()
  {
    if (this.loadTask != null)
      TaskExecutor.cancel(this.loadTask);
    this.loadTask = new SongLoadTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  @Override
  public final TextView getTitleView()
  {
    // This popup offers no separate title view, so callers get null.
    return null;
  }

  @Override
  public final ListView getListView()
  {
    return this;
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    this.headerView = ((CardHeaderView)ViewInflater.inflate(this, R.layout.p4_pop_detail_card_header));
    // Visibility 8 is View.GONE, which hides the header's arrow.
    this.headerView.findViewById(R.id.title_arrow).setVisibility(8);
    ViewGroup.LayoutParams localLayoutParams = this.headerView.getHeaderViews().icon.getLayoutParams();
    localLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.app_comment_captcha_width);
    // Height copies width so the icon stays square.
    localLayoutParams.height = localLayoutParams.width;
    this.footerDivider = ViewInflater.inflate(this, R.layout.p4_popup_detail_footer_divider);
    // Both are list headers, so the divider sits between the header card and the first song row.
    addHeaderView(this.headerView);
    addHeaderView(this.footerDivider);
    this.adapter = new PlaylistAdapter();
    setAdapter(this.adapter);
    ViewLogHelper.log(this, LogModule.POPUP_DETAIL);
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.multimediaListener);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // Removed before super so that it mirrors the add in onAttachedToWindow.
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.multimediaListener);
    super.onDetachedFromWindow();
  }

  private final class SongLoadTask extends AsyncTask<Void, Void, Playlist>
  {
    private SongLoadTask()
    {
    }

    @Override
    protected final Playlist doInBackground(Void[] paramArrayOfVoid)
    {
      // Runs off the main thread and swaps in whatever list getLikedSongs returns, which may be
      // null or empty.
      MusicRedHeartDetailPopupView.this.playlist.songs = MultimediaManager.getInstance().getLikedSongs(-1);
      return MusicRedHeartDetailPopupView.this.playlist;
    }

    @Override
    protected final void onPostExecute(Playlist paramPlaylist)
    {
      if (paramPlaylist != null)
      {
        MusicRedHeartDetailPopupView.this.detailModel = DetailModelFactory.create(paramPlaylist);
        MusicRedHeartDetailPopupView.this.cardBinder.bind(MusicRedHeartDetailPopupView.this.headerView, MusicRedHeartDetailPopupView.this.detailModel);
        MusicRedHeartDetailPopupView.this.adapter.setPlaylist(paramPlaylist);
        // A null or empty song list clears the adapter rather than leaving old rows. Otherwise
        // each song becomes one MY_THINGS card, in list order; three liked songs give three cards.
        if ((paramPlaylist.songs != null) && (!paramPlaylist.songs.isEmpty()))
        {
          ArrayList localArrayList = new ArrayList();
          Iterator localIterator = paramPlaylist.songs.iterator();
          while (localIterator.hasNext())
            localArrayList.add(SongCardModelUtil.createSongCardModel((Song)localIterator.next(), SongCardModelUtil.CardViewModelSongImpl.SongBriefType.MY_THINGS));
          MusicRedHeartDetailPopupView.this.adapter.setItems(localArrayList);
        }
        else
        {
          MusicRedHeartDetailPopupView.this.adapter.clear();
        }
      }
    }
  }
}
