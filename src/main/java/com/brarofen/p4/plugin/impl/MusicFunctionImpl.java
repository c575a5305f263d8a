/*
 * Connects the host app's music data and services to the plugin's MusicFunction interface. The
 * nested wrapper classes show host card items to plugin callers by passing each getter through to
 * the wrapped item. The static convert methods go the other way and rebuild host objects from
 * plugin interfaces. An album wrapper hands its selected provider down to every song wrapper it
 * creates. The service methods forward to host singletons, action classes and loggers, and three
 * private view classes supply resource ids for the walkman notification layouts.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.p4.logv3.consumption.ConsumptionLogBuilder;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.action.AlbumOpenAction;
import com.brarofen.p4.music.action.SingerOpenTask;
import com.brarofen.p4.music.action.SongDownloadAction;
import com.brarofen.p4.music.provider.ProviderManager;
import com.brarofen.p4.music.local.LocalSongFiles;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.util.PlayLogger;
import com.brarofen.p4.music.util.SongConsumptionLogger;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.plugin.bridge.function.MusicFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no state of its own; every service method reads host singletons or builds host objects on
 * each call.
 */
public class MusicFunctionImpl implements MusicFunction
{
  /**
   * Exposes the card AlbumModel as the plugin's AlbumModel; every getter reads the wrapped item at
   * call time, so later changes to the item show through.
   */
  public static final class AlbumModelImpl implements AlbumModel
  {
    /**
     * Host item that every getter reads at call time; getSerializableEntity hands it back out
     * unchanged.
     */
    private final com.brarofen.p4.music.view.card.model.AlbumModel albumItem;
    /**
     * Passed unchanged to every SongModelImpl built by getSongModels, so songs inherit the album's
     * provider.
     */
    private final String selectedProvider;
    /**
     * Empty when built by createAlbumModel or SongModelImpl.getAlbumModel.
     */
    private final String consumptionPageUrl;

    public AlbumModelImpl(com.brarofen.p4.music.view.card.model.AlbumModel albumItem, String selectedProvider, String consumptionPageUrl)
    {
      this.albumItem = albumItem;
      this.selectedProvider = selectedProvider;
      this.consumptionPageUrl = consumptionPageUrl;
    }

    @Override
    public final AlbumModel.AlbumType getAlbumType()
    {
      // The host item's type is converted by the SongListInfo-to-AlbumModel overload, the one that
      // covers all nine album types.
      return convertAlbumType(albumItem.getAlbumType());
    }

    @Override
    public final String getConsumptionPageUrl()
    {
      return consumptionPageUrl;
    }

    @Override
    public final MusicPicture getCover()
    {
      // Uses the album constructor, so cover urls carry a '#' suffix pointing at the album's
      // detail page when the album type and id allow one.
      return new MusicPictureImpl(albumItem);
    }

    @Override
    public final String getDescription()
    {
      return albumItem.getDescription();
    }

    @Override
    public final long getId()
    {
      return albumItem.getId();
    }

    @Override
    public final String getName()
    {
      return albumItem.getName();
    }

    @Override
    public final int getPlayCount()
    {
      return albumItem.getPlayCount();
    }

    @Override
    public final List<String> getProviders()
    {
      return albumItem.getProviders();
    }

    @Override
    public final long getReleaseDate()
    {
      return albumItem.getReleaseDate();
    }

    @Override
    public final Serializable getSerializableEntity()
    {
      // Returns the wrapped item itself cast to Serializable; createAlbumModel casts it back to
      // the card AlbumModel, so the two must stay paired.
      return (Serializable) albumItem;
    }

    @Override
    public final List<SingerModel> getSingerModels()
    {
      List<SingerItem> singerItems = albumItem.getSingerModels();
      List<SingerModel> result = new ArrayList<SingerModel>();
      // A null or empty singer list both give an empty result list, never null.
      if (!CollectionUtils.isEmpty(singerItems))
        for (SingerItem singerItem : singerItems)
          result.add(new SingerModelImpl(singerItem));
      return result;
    }

    @Override
    public final int getSongCount()
    {
      return albumItem.getSongCount();
    }

    @Override
    public final List<SongModel> getSongModels()
    {
      List<SongItem> songItems = albumItem.getSongModels();
      List<SongModel> result = new ArrayList<SongModel>();
      // Each call builds a new list of new wrappers, so callers may change the result without
      // touching the host item.
      for (SongItem songItem : songItems)
        result.add(new SongModelImpl(songItem, selectedProvider));
      return result;
    }

    @Override
    public final String getSelectedProvider()
    {
      return selectedProvider;
    }
  }

  /**
   * Wraps a host SongItem; every getter except getAlbumModel, getIcon and the list getters returns
   * the host value directly.
   */
  public static final class SongModelImpl implements SongModel
  {
    private final com.brarofen.p4.music.view.card.model.SongItem songItem;
    private final String selectedProvider;

    public SongModelImpl(com.brarofen.p4.music.view.card.model.SongItem songItem, String selectedProvider)
    {
      this.songItem = songItem;
      this.selectedProvider = selectedProvider;
    }

    @Override
    public final Boolean canDownload()
    {
      return songItem.canDownload();
    }

    @Override
    public final AlbumModel getAlbumModel()
    {
      // A song with no album gives null; otherwise the album wrapper gets this song's provider and
      // an empty page url.
      if (songItem.getAlbumModel() == null)
        return null;
      return new AlbumModelImpl(songItem.getAlbumModel(), selectedProvider, "");
    }

    @Override
    public final int getDuration()
    {
      return songItem.getDuration();
    }

    @Override
    public final MusicPicture getIcon()
    {
      // Uses the picture-only constructor, whose uri is empty, so each icon url comes back
      // followed by a bare '#'.
      return new MusicPictureImpl(songItem.getIcon());
    }

    @Override
    public final long getId()
    {
      return songItem.getId();
    }

    @Override
    public final List<SimplePlayInfo> getPlayInfos()
    {
      List<Song.PlayInfo> playInfos = songItem.getPlayInfos();
      List<SimplePlayInfo> result = new ArrayList<SimplePlayInfo>();
      // A null play-info list gives an empty result list.
      if (playInfos != null)
        for (Song.PlayInfo playInfo : playInfos)
          result.add(new SimplePlayInfoImpl(playInfo));
      return result;
    }

    @Override
    public final List<SingerModel> getSingerModels()
    {
      List<SingerItem> singerItems = songItem.getSingerModels();
      List<SingerModel> result = new ArrayList<SingerModel>();
      for (SingerItem i : singerItems)
        result.add(new SingerModelImpl(i));
      return result;
    }

    @Override
    public final String getTitle()
    {
      return songItem.getTitle();
    }
  }

  /**
   * Adapts a host MusicPicture to the plugin interface; when built from an album it also adds a
   * deep link to that album's detail page after each url.
   */
  public static final class MusicPictureImpl implements MusicPicture
  {
    private final com.brarofen.p4.music.http.model.MusicPicture picture;
    /**
     * Empty from the picture constructor, null when the album has no linkable type or id,
     * otherwise a serialized view intent.
     */
    private final String uri;

    public MusicPictureImpl(com.brarofen.p4.music.http.model.MusicPicture picture)
    {
      this.picture = picture;
      this.uri = "";
    }

    /**
     * Takes the cover from the album and derives the detail-page link from its type and id.
     */
    public MusicPictureImpl(com.brarofen.p4.music.view.card.model.AlbumModel album)
    {
      this.picture = album.getCover();
      Intent intent = null;
      // An id of 0 or less, or a null type, leaves intent null and so uri null.
      if (album.getAlbumType() != null && album.getId() > 0)
      {
        switch (album.getAlbumType())
        {
          case PLAYLIST:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("wdj://detail/music/playlist/" + album.getId()));
            break;
          case ALBUM:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("wdj://detail/music/album/" + album.getId()));
            break;
          case SINGER:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("wdj://detail/music/singer/" + album.getId()));
            break;
          case RANKING:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("wdj://detail/music/ranking/" + album.getId() + "?showMultiIssues=true"));
            break;
          case RANK_ISSUE:
            intent = new Intent(Intent.ACTION_VIEW);
            // A rank issue links to its parent ranking's page, not to its own id; the id > 0 check
            // above is on the issue's own id.
            intent.setData(Uri.parse("wdj://detail/music/ranking/" + album.getParentId() + "?showMultiIssues=true"));
            break;
        }
      }
      // Types without a case, such as MY_THINGS, also leave intent null here.
      if (intent == null)
        this.uri = null;
      else
        this.uri = intent.toUri(0);
    }

    // Appends the detail page uri to the picture url, separated by '#'
    private static String joinWithHash(String a, String b)
    {
      // A null url stays null and a null uri leaves the url unchanged; with the empty uri of the
      // picture constructor, "a.jpg" becomes "a.jpg#".
      if (a == null || b == null)
      {
        return a;
      }
      return a + "#" + b;
    }

    @Override
    public final String getB()
    {
      // A null picture gives null for all three sizes.
      return picture == null ? null : joinWithHash(picture.b, uri);
    }

    @Override
    public final String getL()
    {
      return picture == null ? null : joinWithHash(picture.l, uri);
    }

    @Override
    public final String getS()
    {
      return picture == null ? null : joinWithHash(picture.s, uri);
    }
  }

  /**
   * Reads the public fields of the host PlayInfo at call time; convertPlayInfo builds a host
   * PlayInfo back from these four values.
   */
  public static final class SimplePlayInfoImpl implements SimplePlayInfo
  {
    private final Song.PlayInfo playInfo;

    public SimplePlayInfoImpl(Song.PlayInfo playInfo)
    {
      this.playInfo = playInfo;
    }

    @Override
    public final int getBitrate()
    {
      return playInfo.bitrate;
    }

    @Override
    public final String getProviderName()
    {
      return playInfo.providerName;
    }

    @Override
    public final String getUri()
    {
      return playInfo.uri;
    }

    @Override
    public final String getUrl()
    {
      return playInfo.url;
    }
  }

  /**
   * Passes each getter through to the host singer item; only getPicture wraps its result.
   */
  public static final class SingerModelImpl implements SingerModel
  {
    private final com.brarofen.p4.music.view.card.model.SingerItem singerItem;

    public SingerModelImpl(com.brarofen.p4.music.view.card.model.SingerItem singerItem)
    {
      this.singerItem = singerItem;
    }

    @Override
    public final String getAlias()
    {
      return singerItem.getAlias();
    }

    @Override
    public final long getBirthday()
    {
      return singerItem.getBirthday();
    }

    @Override
    public final String getDescription()
    {
      return singerItem.getDescription();
    }

    @Override
    public final long getId()
    {
      return singerItem.getId();
    }

    @Override
    public final String getName()
    {
      return singerItem.getName();
    }

    @Override
    public final MusicPicture getPicture()
    {
      // The picture-only constructor gives an empty uri, so each url is followed by a bare '#'.
      return new MusicPictureImpl(singerItem.getPicture());
    }

    @Override
    public final char getPinyinFirstLetter()
    {
      return singerItem.getPinyinFirstLetter();
    }

    @Override
    public final String getRegion()
    {
      return singerItem.getRegion();
    }

    @Override
    public final int getSex()
    {
      return singerItem.getSex();
    }
  }

  /**
   * Resource ids for the line-control notification; 0, never a valid Android resource id, is
   * returned for elements that have no resource in this view.
   */
  private static class LineControlNotificationView implements MusicNotificationView
  {
    @Override
    public int getAuthor()
    {
      return R.id.walkman_linecontrol_author_text;
    }

    @Override
    public int getCover()
    {
      return R.id.walkman_linecontrol_cover_iv;
    }

    @Override
    public int getDislikeDrawable()
    {
      // The dislike drawable, like button, liked drawable, mini cover and provider all give 0 in
      // this view.
      return 0;
    }

    @Override
    public int getExitButton()
    {
      return R.id.walkman_linecontrol_exit_btn;
    }

    @Override
    public int getExitDrawable()
    {
      return R.drawable.ic_walkman_noti_exit_style;
    }

    @Override
    public int getLayout()
    {
      return R.layout.p4_player_walkman_linecontrol_layout;
    }

    @Override
    public int getLikeButton()
    {
      return 0;
    }

    @Override
    public int getLikedDrawable()
    {
      return 0;
    }

    @Override
    public int getMiniCover()
    {
      return 0;
    }

    @Override
    public int getNexButton()
    {
      return R.id.walkman_linecontrol_next_btn;
    }

    @Override
    public int getNextDrawable()
    {
      return R.drawable.ic_walkman_noti_next_style;
    }

    @Override
    public int getPauseDrawable()
    {
      return R.drawable.ic_walkman_noti_pause_style;
    }

    @Override
    public int getPlayButton()
    {
      return R.id.walkman_linecontrol_paly_btn;
    }

    @Override
    public int getPlayDrawable()
    {
      return R.drawable.ic_walkman_noti_play_style;
    }

    @Override
    public int getProvider()
    {
      return 0;
    }

    @Override
    public int getSmallIconDrawable()
    {
      return R.drawable.walkman_noti_play_btn_nromal;
    }

    @Override
    public int getTitle()
    {
      return R.id.walkman_linecontrol_title_text;
    }
  }

  /**
   * Keeps the parent's ids for author, cover, next, play and title, swaps in scene drawables, adds
   * like and mini-cover ids, and drops the exit button.
   */
  private static class SceneNotificationView extends LineControlNotificationView
  {
    @Override
    public int getDislikeDrawable()
    {
      return R.drawable.ic_walkman_noti_like_scene_style;
    }

    @Override
    public int getExitButton()
    {
      // 0 here although getExitDrawable still returns a drawable.
      return 0;
    }

    @Override
    public int getExitDrawable()
    {
      return R.drawable.walkman_noti_scene_exit;
    }

    @Override
    public int getLayout()
    {
      return R.layout.p4_player_walkman_scene_layout;
    }

    @Override
    public int getLikeButton()
    {
      return R.id.walkman_linecontrol_like_btn;
    }

    @Override
    public int getLikedDrawable()
    {
      return R.drawable.walkman_noti_scene_liked;
    }

    @Override
    public int getMiniCover()
    {
      return R.id.walkman_linecontrol_mini_cover_iv;
    }

    @Override
    public int getNextDrawable()
    {
      return R.drawable.ic_walkman_noti_next_scene_style;
    }

    @Override
    public int getPauseDrawable()
    {
      return R.drawable.ic_walkman_noti_pause_scene_style;
    }

    @Override
    public int getPlayDrawable()
    {
      return R.drawable.ic_walkman_noti_play_scene_style;
    }

    @Override
    public int getSmallIconDrawable()
    {
      return R.drawable.walkman_noti_scene_play_btn_normal;
    }
  }

  /**
   * Scene view with a larger layout that restores the exit button and adds a provider text id.
   */
  private static final class LargeSceneNotificationView extends SceneNotificationView
  {
    @Override
    public final int getExitButton()
    {
      return R.id.walkman_linecontrol_exit_btn;
    }

    @Override
    public final int getLayout()
    {
      return R.layout.p4_player_walkman_scene_large_layout;
    }

    @Override
    public final int getProvider()
    {
      return R.id.walkman_linecontrol_provider_text;
    }
  }


  /**
   * If picture is a MusicPictureImpl, the copied urls already carry the '#' suffix its getters
   * add.
   */
  public static com.brarofen.p4.music.http.model.MusicPicture convertMusicPicture(MusicPicture picture)
  {
    com.brarofen.p4.music.http.model.MusicPicture result = new com.brarofen.p4.music.http.model.MusicPicture();
    result.b = picture.getB();
    result.l = picture.getL();
    result.s = picture.getS();
    return result;
  }

  /**
   * Lets plugin songs reach host APIs that take a SongItem, as genLocalSongPath and downloadSong
   * do.
   */
  public static SongItem convertSongModel(final SongModel songModel)
  {
    return new SongItemWrapper(songModel);
  }

  /**
   * albumType must not be null, since a switch on a null enum throws NullPointerException.
   */
  public static SongListInfo.AlbumType convertAlbumType(AlbumModel.AlbumType albumType)
  {
    switch (albumType)
    {
      case ALBUM:
        return SongListInfo.AlbumType.ALBUM;
      case PLAYLIST:
        return SongListInfo.AlbumType.PLAYLIST;
      case RANKING:
        return SongListInfo.AlbumType.RANKING;
      case RANK_ISSUE:
        return SongListInfo.AlbumType.RANK_ISSUE;
      case MY_THINGS:
        return SongListInfo.AlbumType.MY_THINGS;
    }
    // Types with no case above, such as SINGER, SINGLE, CHOICE and SCENE, all become ALBUM.
    return SongListInfo.AlbumType.ALBUM;
  }

  /**
   * Copies each field from the plugin interface into a new host object; a null providerInfo throws
   * NullPointerException on the first getter.
   */
  public static com.brarofen.p4.music.http.model.ProviderInfo convertProviderInfo(ProviderInfo providerInfo)
  {
    com.brarofen.p4.music.http.model.ProviderInfo result = new com.brarofen.p4.music.http.model.ProviderInfo();
    result.appDownloadUrl = providerInfo.getAppDownloadUrl();
    result.appVersionCode = providerInfo.getAppVersionCode();
    result.creation = providerInfo.getCreation();
    result.domains = providerInfo.getDomains();
    result.filterLevel = providerInfo.getFilterLevel();
    result.iconUrl = providerInfo.getIconUrl();
    result.id = providerInfo.getId();
    result.modification = providerInfo.getModification();
    result.name = providerInfo.getName();
    result.online = providerInfo.isOnline();
    result.openPatterns = providerInfo.getOpenPatterns();
    result.openType = providerInfo.getOpenType();
    result.packageName = providerInfo.getPackageName();
    result.promotType = providerInfo.getPromotType();
    result.sourceWeight = providerInfo.getSourceWeight();
    return result;
  }

  public static ProviderInfo convertProviderInfo(
      final com.brarofen.p4.music.http.model.ProviderInfo model)
  {
    // Unlike the reverse overload, a null model gives null instead of a wrapper.
    return model == null ? null : new ProviderInfoWrapper(model);
  }

  public static Song.PlayInfo convertPlayInfo(final SimplePlayInfo simplePlayInfo)
  {
    Song.PlayInfo playInfo = new Song.PlayInfo();
    playInfo.bitrate = simplePlayInfo.getBitrate();
    playInfo.providerName = simplePlayInfo.getProviderName();
    playInfo.uri = simplePlayInfo.getUri();
    playInfo.url = simplePlayInfo.getUrl();
    return playInfo;
  }

  /**
   * Covers all nine host types; reaching the return below needs a constant that has no case here.
   */
  public static AlbumModel.AlbumType convertAlbumType(SongListInfo.AlbumType albumType)
  {
    switch (albumType)
    {
      case ALBUM:
        return AlbumModel.AlbumType.ALBUM;
      case RANKING:
        return AlbumModel.AlbumType.RANKING;
      case RANK_ISSUE:
        return AlbumModel.AlbumType.RANK_ISSUE;
      case PLAYLIST:
        return AlbumModel.AlbumType.PLAYLIST;
      case SINGER:
        return AlbumModel.AlbumType.SINGER;
      case MY_THINGS:
        return AlbumModel.AlbumType.MY_THINGS;
      case SINGLE:
        return AlbumModel.AlbumType.SINGLE;
      case CHOICE:
        return AlbumModel.AlbumType.CHOICE;
      case SCENE:
        return AlbumModel.AlbumType.SCENE;
    }
    return AlbumModel.AlbumType.ALBUM;
  }

  @Override
  public String getCachedWebUrl(long id)
  {
    MultimediaManager mgr = MultimediaManager.getInstance();
    // The second argument is fixed to false for every call from the plugin.
    String result = mgr.getWebUrl(id, false);
    return result;
  }

  @Override
  public ProviderInfo getProviderInfo(String providerName)
  {
    // The returned instance is not kept; the lookup below is a static call.
    ProviderManager.getInstance();
    // An unknown provider stays null through the null-safe convert overload.
    return convertProviderInfo(ProviderManager.getProviderInfo(providerName));
  }

  @Override
  public boolean openProviderApp(Context context, ProviderInfo provider)
  {
    return ProviderManager.openApp(context, convertProviderInfo(provider));
  }

  @Override
  public void logSongConsumptionV3Online(String offlineId, String providerName, String title)
  {
    // Online plays are logged with the IAS_HTML5 open type in ONLINE mode; everything else matches
    // the offline log.
    OpenTypePackage openType = new OpenTypePackage.Builder().type(OpenTypePackage.OpenType.IAS_HTML5).mode(OpenTypePackage.Mode.ONLINE).build();
    // offlineId serves as the identity of both the resource and the content package.
    ResourcePackage resource = new ResourcePackage.Builder().identity(offlineId)
        .provider_name(providerName)
        .type(ResourcePackage.Type.PARTNER_PRIVATE)
        .build();
    ContentPackage content = new ContentPackage.Builder().identity(offlineId)
        .type(ContentPackage.Type.MUSIC_SONG)
        .title(title)
        .build();
    new ConsumptionLogBuilder()
        .setContentPackage(content)
        .setOpenTypePackage(openType)
        .setResourcePackage(resource)
        .setAction(TaskEvent.Action.PLAY)
        .setTriggerSource(ConsumptionLogBuilder.ConsumptionTriggerSource.PLAYER)
        .submitLog();
  }

  @Override
  public void logSongConsumptionV3Offline(String offlineId, String providerName, String title)
  {
    // Offline plays use the WDJ open type in LOCAL mode.
    OpenTypePackage openType = new OpenTypePackage.Builder().type(OpenTypePackage.OpenType.WDJ).mode(OpenTypePackage.Mode.LOCAL).build();
    ResourcePackage resource = new ResourcePackage.Builder().identity(offlineId)
        .provider_name(providerName)
        .type(ResourcePackage.Type.PARTNER_PRIVATE)
        .build();
    ContentPackage content = new ContentPackage.Builder().identity(offlineId)
        .type(ContentPackage.Type.MUSIC_SONG)
        .title(title)
        .build();
    new ConsumptionLogBuilder()
        .setContentPackage(content)
        .setOpenTypePackage(openType)
        .setResourcePackage(resource)
        .setAction(TaskEvent.Action.PLAY)
        .setTriggerSource(ConsumptionLogBuilder.ConsumptionTriggerSource.PLAYER)
        .submitLog();

  }

  @Override
  public void logSwitchSong(String songSetId, String providerName, String songName, long currentPosition)
  {
    // PlayLogger takes songName before providerName, the reverse of this method's order.
    PlayLogger.logSwitchSong(songSetId, songName, providerName, currentPosition);
  }

  @Override
  public void logPlayOver(String songSetId, String providerName, String songName, long currentPosition, boolean isCompleteLoop)
  {
    // isCompleteLoop moves ahead of currentPosition in PlayLogger's order.
    PlayLogger.logPlayOver(songSetId, songName, providerName, isCompleteLoop, currentPosition);
  }

  @Override
  public void registerListener(LocalMusicListener listener)
  {
  }

  @Override
  public String genLocalSongPath(SongModel model)
  {
    // The plugin model is wrapped as a SongItem so LocalSongFiles can derive the path from it.
    SongItem song = convertSongModel(model);
    return LocalSongFiles.getLocalPath(song);
  }

  @Override
  public String generateIdentity(long songId)
  {
    return SongDownloadAction.generateIdentity(songId);
  }

  @Override
  public void logSongConsumption(String identity, String title, boolean isFromCache)
  {
    SongConsumptionLogger.logConsumption(identity, title, isFromCache);
  }

  @Override
  public void logSongConsumption(String identity, String title, boolean isFromCache, String providerName)
  {
    SongConsumptionLogger.logProviderConsumption(identity, title, isFromCache, providerName);
  }

  @Override
  public void openSinger(Context context, long singerId)
  {
    new SingerOpenTask(context, singerId).execute();
  }

  @Override
  public void openAlbum(Context context, AlbumModel albumModel)
  {
    // The plugin type goes through the AlbumModel-to-SongListInfo overload, so SINGER and other
    // types without a case are sent as ALBUM.
    new AlbumOpenAction(context, convertAlbumType(albumModel.getAlbumType()), albumModel.getId());
  }

  @Override
  public void downloadSong(Context context, SongModel songModel)
  {
    // The plugin song is wrapped as a SongItem before it reaches SongDownloadAction.
    new SongDownloadAction(convertSongModel(songModel), false);
  }

  @Override
  public MusicNotificationView getWalkmanNotificationView()
  {
    // Each of the three notification getters returns a new view object on every call.
    return new LineControlNotificationView();
  }

  @Override
  public MusicNotificationView getWalkmanNotificationSceneView()
  {
    return new SceneNotificationView();
  }

  @Override
  public MusicNotificationView getWalkmanNotificationSceneLargeView()
  {
    return new LargeSceneNotificationView();
  }

  @Override
  public boolean existLocalFile(long songId)
  {
    return LocalSongFiles.getInstance().exists(songId);
  }

  @Override
  public AlbumModel createAlbumModel(Serializable entity)
  {
    // The entity must be a card AlbumModel, or the cast throws ClassCastException; provider and page
    // url are empty.
    return new AlbumModelImpl((com.brarofen.p4.music.view.card.model.AlbumModel) entity, "", "");
  }

  @Override
  public void downloadProviderApp(ProviderInfo provider)
  {
    // A null provider throws NullPointerException inside convertProviderInfo.
    ProviderManager.downloadApp(convertProviderInfo(provider));
  }

}
