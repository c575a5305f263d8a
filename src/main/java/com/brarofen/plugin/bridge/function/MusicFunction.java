/*
 * Declares the music capability a plugin offers through the BaseFunction bridge. It defines
 * read-only models for songs, albums, singers, pictures, providers and play sources, plus
 * operations that open screens, download songs or provider apps, and log playback. A SongModel
 * points to its AlbumModel, SingerModels and SimplePlayInfo entries, and an AlbumModel points back
 * to SongModels and SingerModels, so the models form a graph rather than a tree. Lookups and
 * downloads key on a song's long id or a model, while the logging methods take uri and identity
 * strings.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface MusicFunction extends BaseFunction {

  /**
   * Supplies int handles for a notification's layout, its view slots and the drawables swapped
   * into them; every member returns a plain int, so what each number refers to is up to the
   * implementation.
   */
  public static interface MusicNotificationView {

    public int getLayout();

    public int getCover();

    public int getTitle();

    public int getAuthor();

    public int getPlayButton();

    public int getExitButton();

    public int getLikeButton();

    public int getNexButton();

    public int getProvider();

    public int getSmallIconDrawable();

    public int getDislikeDrawable();

    public int getLikedDrawable();

    public int getPlayDrawable();

    public int getPauseDrawable();

    public int getNextDrawable();

    public int getMiniCover();

    public int getExitDrawable();
  }

  /**
   * Singer data shared by SongModel and AlbumModel; getSex returns an int and getBirthday a long,
   * with their encodings left to the implementation.
   */
  public static interface SingerModel extends BaseModel {
    public long getId();

    public String getName();

    public String getAlias();

    public String getDescription();

    public MusicPicture getPicture();

    public int getSex();

    public String getRegion();

    public long getBirthday();

    public char getPinyinFirstLetter();
  }

  /**
   * Describes a music source; getProviderInfo(String) returns one for a URL, and it is the
   * argument taken by downloadProviderApp and openProviderApp.
   */
  public static interface ProviderInfo {
    public long getId();

    public String getName();

    public String getFilterLevel();

    public String getAppDownloadUrl();

    public String getDomains();

    public int getAppVersionCode();

    public String getOpenPatterns();

    public String getSourceWeight();

    public long getCreation();

    public String getModification();

    public String getIconUrl();

    public boolean isOnline();

    public int getPromotType();

    public String getPackageName();

    public int getOpenType();
  }

  public interface PlayInfo {
    String getTitle();

    String getUrl();

    String getUri();

    String getPackageName();

    int getAppVersionCode();

    String getExtra();

    String getAction();

    /**
     * Returns a boxed Integer, unlike ProviderInfo.getOpenType, so it may be null and must be
     * checked before unboxing.
     */
    Integer getOpenType();

    Map<String, String> getParams();

    int getPromotType();
  }

  /**
   * One play source of a song, as listed by SongModel.getPlayInfos; a song can carry several
   * entries, each with its own provider name and bitrate.
   */
  public static interface SimplePlayInfo {
    String getProviderName();

    String getUri();

    int getBitrate();

    String getUrl();
  }

  public static interface SongModel extends BaseModel {
    public long getId();

    public String getTitle();

    public MusicPicture getIcon();

    public int getDuration();

    public AlbumModel getAlbumModel();

    public List<SingerModel> getSingerModels();

    public List<SimplePlayInfo> getPlayInfos();

    /**
     * Boxed Boolean, so the answer can be true, false or null; unboxing it directly throws
     * NullPointerException when null.
     */
    public Boolean canDownload();
  }

  /**
   * An album model can also stand for other collections, as AlbumType shows with values such as
   * PLAYLIST, RANKING and SINGER besides ALBUM.
   */
  public static interface AlbumModel extends BaseModel {
    public enum AlbumType {
      ALBUM, PLAYLIST, RANKING, RANK_ISSUE, MY_THINGS, SINGER, SINGLE, CHOICE, SCENE
    }

    public long getId();

    public String getName();

    /**
     * Album cover
     */
    public MusicPicture getCover();

    public List<SingerModel> getSingerModels();

    public long getReleaseDate();

    public List<String> getProviders();

    public String getSelectedProvider();

    public String getDescription();

    public int getPlayCount();

    public AlbumType getAlbumType();

    public List<SongModel> getSongModels();

    public String getConsumptionPageUrl();

    /**
     * Kept as a separate int, so nothing in this interface makes it equal getSongModels().size().
     */
    public int getSongCount();

    /**
     * Returns the album as a Serializable, the same type createAlbumModel(Serializable) accepts as
     * input.
     */
    Serializable getSerializableEntity();
  }

  public static interface MusicPicture {
    /**
     * small one
     */
    public String getS();

    /**
     * big one
     */
    public String getB();

    /**
     * large one
     */
    public String getL();
  }

  /**
   * Deprecated; listeners registered here receive local changes as song ids through
   * LocalMusicListener.
   */
  @Deprecated
  public void registerListener(LocalMusicListener listener);

  public static interface LocalMusicListener {
    /**
     * Takes a reference typed only as Object, so the listener must know the concrete type it
     * expects.
     */
    void setRef(Object ref);

    void onRemoved(long songId);

    void onAdded(long songId);
  }

  public String generateIdentity(long songId);

  public boolean existLocalFile(long songId);

  public MusicNotificationView getWalkmanNotificationSceneLargeView();

  public MusicNotificationView getWalkmanNotificationView();

  public MusicNotificationView getWalkmanNotificationSceneView();

  public void openSinger(Context context, long id);

  /**
   * Resolves provider details from a URL string; the result feeds downloadProviderApp or
   * openProviderApp.
   */
  public ProviderInfo getProviderInfo(String url);

  AlbumModel createAlbumModel(Serializable album);

  void openAlbum(Context context, AlbumModel model);

  @Deprecated
  String genLocalSongPath(SongModel song);

  void downloadProviderApp(ProviderInfo providerInfo);

  void downloadSong(Context context, SongModel songModel);

  /**
   * Returns a boolean, so the caller can react when the provider app could not be opened.
   */
  boolean openProviderApp(Context context, ProviderInfo providerInfo);

  String getCachedWebUrl(long id);

  /**
   * The V3 methods split consumption logging into online and offline variants, while the
   * logSongConsumption overloads take a completeness flag and differ only by the extra url.
   */
  void logSongConsumptionV3Online(String uri, String identity, String url);

  void logSongConsumptionV3Offline(String uri, String identity, String url);

  void logSongConsumption(String uri, String identity, boolean completeness);

  void logSongConsumption(String uri, String identity, boolean completeness, String url);

  /**
   * Takes the next song's uri and identity together with the previous song's uri and its play time
   * as a long.
   */
  void logSwitchSong(String nextUri, String nextIdentity, String lastUri, long playTime);

  void logPlayOver(String uri, String identity, String url, long playTime, boolean auto);
}
