/*
 * Starts playback of an album or of a single song through PlaybackManager. The constructors chain
 * into the five-argument one, which wraps a lone song into a one-song SINGLE album and normalizes
 * the playlist. execute may first show a confirmation dialog on mobile data; otherwise it calls
 * startPlayback directly and, after a successful start, showMiuiGuide may show a guide once.
 * startPlayback works out the start index from the chosen song, plays, and for non-scene albums
 * with a real id runs OnBoardAdapter on the thread pool.
 */
package com.brarofen.p4.music.action;

import android.app.Activity;
import android.content.Context;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.music.local.LocalSongFiles;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.util.AlbumModelUtils;
import com.brarofen.p4.music.util.PlaybackManager;
import com.brarofen.p4.music.view.MiUIGuideView;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.view.dialog.AlertDialog2;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PlayAction
  implements Action
{
  AlbumModel playlist;
  private boolean autoPlay = true;
  private Context context;
  private int position;
  private SongItem song;
  private WalkmanFunction.PlayMode playMode;

  /**
   * Start by index: the chain passes no song, so startPlayback keeps this position.
   */
  public PlayAction(Context ctx, AlbumModel albumModel, int startPosition)
  {
    this(ctx, albumModel, null);
    position = startPosition;
  }

  public PlayAction(Context ctx, AlbumModel albumModel, SongItem songItem)
  {
    this(ctx, albumModel, songItem, true);
  }

  public PlayAction(Context ctx, AlbumModel albumModel, SongItem songItem, boolean autoStart)
  {
    this(ctx, albumModel, songItem, autoStart, null);
  }

  public PlayAction(Context ctx, AlbumModel albumModel, SongItem songItem, boolean autoStart, WalkmanFunction.PlayMode mode)
  {
    context = ctx;
    playlist = albumModel;
    song = songItem;
    autoPlay = autoStart;
    playMode = mode;
    // Without a playlist, wrap the single song into an album of its own
    if (playlist == null)
    {
      Album album;
      // With neither a playlist nor a song, the playlist stays null until normalize.
      if (songItem == null)
      {
        album = null;
      }
      else
      {
        // When the song has an album, a clone of it is marked SINGLE with the wrapped song as its
        // only entry; without one, a new Album is set up the same way.
        Album songAlbum = (Album)songItem.getAlbumModel();
        List<SongItem> songs = new ArrayList<>();
        // The wrapper keeps the song's values as they are at this point.
        songs.add(new SingleSongModelImpl(songItem));
        if (songAlbum != null)
        {
          album = songAlbum.clone();
          album.type = SongListInfo.AlbumType.SINGLE.name();
          album.setSongModels(songs);
        }
        else
        {
          album = new Album();
          album.type = SongListInfo.AlbumType.SINGLE.name();
          album.setSongModels(songs);
        }
      }
      playlist = album;
    }
    // Normalization runs on every path, including a playlist the caller passed in.
    playlist = AlbumModelUtils.normalize(playlist);
  }

  final boolean showMiuiGuide()
  {
    // The guide shows once, because the flag is cleared right after display; context must be an
    // Activity here or the cast fails.
    boolean show = SystemUtil.isMIUI() && Config.shouldShowMiuiGuide();
    if (show)
    {
      MiUIGuideView.create(context).show((Activity)context);
      Config.setShowMiuiGuide(false);
    }
    return show;
  }

  final boolean startPlayback()
  {
    boolean started = false;
    // A playlist without song models starts nothing and returns false, so no guide follows.
    if (playlist.getSongModels() != null)
    {
      if (song != null)
      {
        // A chosen song overrides position with the index of the entry whose id matches. E.g. ids
        // 5, 9, 12 and song id 9 give position 1; with no match the index stays -1 and playback
        // starts at 0.
        int index = -1;
        for (int i = 0; i < playlist.getSongModels().size(); i++)
        {
          if (playlist.getSongModels().get(i).getId() == song.getId())
          {
            index = i;
            break;
          }
        }
        position = index;
      }
      PlaybackManager.getInstance().play(playlist, position >= 0 ? position : 0, playMode);
      // SCENE albums and albums with id -1 skip the background OnBoardAdapter task.
      if ((SongListInfo.AlbumType.SCENE != playlist.getAlbumType()) && (-1L != playlist.getId()))
        ThreadPool.execute(new OnBoardAdapter(this));
      started = true;
    }
    return started;
  }

  @Override
  public final void execute()
  {
    PhoenixApplication.getPluginHelper();
    // A negative version fails the check below, so no dialog is asked for.
    int walkmanVersion = com.brarofen.p4.plugin.PluginManager.getInstance().getPluginVersion("walkman");
    // Ask for confirmation before playing over a mobile connection with an older walkman plugin
    boolean needConfirm = autoPlay && (walkmanVersion >= 0) && (walkmanVersion < 17) && NetworkUtil.isMobileNetworkConnected(context)
        && !NetworkUtil.isReverseProxyOn()
        && ((song == null) || !LocalSongFiles.getInstance().isDownloaded(song.getId()));
    // Example: autoPlay on, version 12, a mobile connection, reverse proxy off and the song not
    // downloaded make needConfirm true; the dialog buttons then hand off to SubscribeChangeHandler
    // and OnBoardListener instead of playing here.
    if (needConfirm)
      new AlertDialog2.Builder(context).setTitle(R.string.video_play_dialog_title)
          .setMessage(R.string.music_play_dialog_message)
          .setNegativeButton(R.string.cancel, new SubscribeChangeHandler(this))
          .setPositiveButton(R.string.play, new OnBoardListener(this)).create().show();
    // Without the dialog, playback starts at once, and the guide is offered only if playback
    // started.
    if ((!needConfirm) && (startPlayback()))
      showMiuiGuide();
  }

  /**
   * Holds the values of one song taken from a SongItem, for use as the sole entry of a SINGLE
   * album; getParentId is always -1.
   */
  private static class SingleSongModelImpl
    implements SongItem, Serializable
  {
    private static final long serialVersionUID = -6951746753262056240L;
    private final boolean canDownload;
    private final int duration;
    private final long id;
    private final MusicPicture icon;
    private final String title;
    private final Album albumModel;
    private List<Song.PlayInfo> playInfos;
    private List<SingerItem> singerModels;
    private boolean canPlay;

    private SingleSongModelImpl(SongItem songItem)
    {
      id = songItem.getId();
      icon = songItem.getIcon();
      title = songItem.getTitle();
      canDownload = songItem.canDownload().booleanValue();
      playInfos = songItem.getPlayInfos();
      duration = songItem.getDuration();
      singerModels = songItem.getSingerModels();
      if (songItem.getAlbumModel() != null)
      {
        // The stored album is a clone with its song list set to null, so the single song carries
        // no nested song list.
        albumModel = ((Album)songItem.getAlbumModel()).clone();
        albumModel.setSongModels(null);
      }
      else
      {
        albumModel = null;
      }
      canPlay = songItem.canPlay();
    }

    @Override
    public Boolean canDownload()
    {
      return Boolean.valueOf(canDownload);
    }

    @Override
    public boolean canPlay()
    {
      return canPlay;
    }

    @Override
    public AlbumModel getAlbumModel()
    {
      return albumModel;
    }

    @Override
    public int getDuration()
    {
      return duration;
    }

    @Override
    public MusicPicture getIcon()
    {
      return icon;
    }

    @Override
    public long getId()
    {
      return id;
    }

    @Override
    public long getParentId()
    {
      return -1L;
    }

    @Override
    public List<Song.PlayInfo> getPlayInfos()
    {
      return playInfos;
    }

    @Override
    public List<SingerItem> getSingerModels()
    {
      return singerModels;
    }

    @Override
    public String getTitle()
    {
      return title;
    }
  }
}
