/*
 * Shows a playlist's detail as a pop-up list: a header card and divider above the song rows, and
 * an "all songs" footer below. inflate stores the id and calls reload, which runs PlaylistLoadTask
 * to fetch the playlist from MultimediaManager off the UI thread. The task's onPostExecute builds
 * the detail model, binds it to the header card through the presenter and hands song card models
 * to the adapter. While attached, the view listens for song and playlist changes. The header card
 * and adapter are created in onFinishInflate, which runs inside ViewInflater.inflate, so they
 * exist before the first load returns.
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
import com.brarofen.p4.detail.model.PlaylistDetailModel;
import com.brarofen.p4.detail.presenter.PlaylistDetailPresenter;
import com.brarofen.p4.detail.view.CardHeaderView;
import com.brarofen.p4.detail.view.DetailPopupContract;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.ViewLogger;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.adapter.PlaylistAdapter;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;

import java.util.ArrayList;
import java.util.List;

public class MusicPlaylistDetailPopupView extends ContentListView
  implements BaseView, DetailPopupContract
{
  private PlaylistAdapter adapter;
  private MultimediaManager.ChangeListener listListener = new PlaylistListListener(this);
  protected View footerView;
  private View headerDivider;
  private CardHeaderView headerCard;
  private PlaylistDetailPresenter detailPresenter = new PlaylistDetailPresenter();
  private PlaylistDetailModel detailModel;
  private PlaylistLoadTask loadTask;
  private MultimediaManager.ChangeListener songListener = new PlaylistSongListener(this);
  /**
   * Set by inflate before reload, and read by the load task on its background thread.
   */
  long playlistId;

  public MusicPlaylistDetailPopupView(Context context)
  {
    super(context);
  }

  public MusicPlaylistDetailPopupView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate()
  {
    this.headerCard = ((CardHeaderView)ViewInflater.inflate(this, R.layout.p4_pop_detail_card_header));
    // Makes the cover image square, using one dimension resource for both width and height.
    ViewGroup.LayoutParams layoutParams = this.headerCard.getHeaderViews().coverImage.getLayoutParams();
    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.app_comment_captcha_width);
    layoutParams.height = layoutParams.width;
    this.headerDivider = ViewInflater.inflate(this, R.layout.p4_popup_detail_footer_divider);
    this.footerView = ViewInflater.inflate(this, R.layout.ranking_popup_detail_footer_view);
    ((TextView)this.footerView.findViewById(R.id.title)).setText(R.string.all_songs);
    // Headers and footer go in before setAdapter, which older ListView versions require.
    addHeaderView(this.headerCard);
    addHeaderView(this.headerDivider);
    addFooterView(this.footerView);
    this.adapter = new PlaylistAdapter();
    setAdapter(this.adapter);
    this.footerView.setOnClickListener(new PlaylistFooterClickListener(this));
    ViewLogger.setLogModule(this, LogModule.POPUP_DETAIL);
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Listeners follow both single-song and playlist changes while the view is attached.
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.songListener);
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_PLAYLIST, this.listListener);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // Removes the same instances registered in onAttachedToWindow.
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.songListener);
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_PLAYLIST, this.listListener);
    super.onDetachedFromWindow();
  }

  public static MusicPlaylistDetailPopupView inflate(ViewGroup parent, long id)
  {
    MusicPlaylistDetailPopupView popupView = (MusicPlaylistDetailPopupView)ViewInflater.inflate(parent, R.layout.music_playlist_detail_pop_view);
    popupView.playlistId = id;
    popupView.reload();
    return popupView;
  }

  final void reload()
  {
    // Cancelling the previous task keeps an older fetch from binding over a newer one, since a
    // cancelled AsyncTask does not run onPostExecute.
    if (this.loadTask != null)
      TaskExecutor.cancel(this.loadTask);
    this.loadTask = new PlaylistLoadTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  public final TextView getTitleView()
  {
    // This popup has no separate title view for the contract, so callers get null.
    return null;
  }

  @Override
  public final ListView getListView()
  {
    return this;
  }

  private final class PlaylistLoadTask extends AsyncTask<Void, Void, Playlist>
  {
    private PlaylistLoadTask()
    {
    }

    @Override
    protected final Playlist doInBackground(Void[] params)
    {
      return MultimediaManager.getInstance().getPlaylist(MusicPlaylistDetailPopupView.this.playlistId);
    }

    @Override
    protected final void onPostExecute(Playlist playlist)
    {
      // A null result leaves the header and list as they were.
      if (playlist != null)
      {
        MusicPlaylistDetailPopupView.this.detailModel = DetailModelFactory.create(playlist);
        MusicPlaylistDetailPopupView.this.detailPresenter.bind(MusicPlaylistDetailPopupView.this.headerCard, MusicPlaylistDetailPopupView.this.detailModel);
        MusicPlaylistDetailPopupView.this.adapter.setPlaylist(playlist);
        if ((playlist.songs != null) && (!playlist.songs.isEmpty()))
        {
          List songModels = new ArrayList();
          // Each song becomes a card model of the MY_THINGS brief type.
          for (Song song : playlist.songs)
            songModels.add(SongCardModelUtil.createSongCardModel(song, SongCardModelUtil.CardViewModelSongImpl.SongBriefType.MY_THINGS));
          MusicPlaylistDetailPopupView.this.adapter.setSongs(songModels);
        }
        else
        {
          // A playlist with no songs empties the list rather than keeping earlier rows.
          MusicPlaylistDetailPopupView.this.adapter.clearSongs();
        }
      }
    }
  }
}
