/*
 * Describes what happens when a start-page item is acted on. It holds a type string that is
 * resolved to FeedActionType on demand, and payload fields for an app, an ebook, a video, a song
 * list, a URL and an intent. It also holds feed and close settings. Nothing here ties a payload to
 * a type. Unlike the other start-page holders with private fields, it has a setter for every
 * field, so code can build actions as well as read them. DiversionInfo, ListInfo, SectionListInfo
 * and similar classes hold it as their primary, default or secondary action.
 */
package com.brarofen.entities.startpage;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.entities.video.NetVideoInfo;

import java.io.Serializable;

public class StartFeedActionInfo implements Serializable {

  /**
   * Known action kinds. getType returns null for any string that is not exactly one of these
   * constant names.
   */
  public enum FeedActionType {

    VIEW("VIEW"),
    OPEN_URL("OPEN_URL"),
    INSTALL("INSTALL"),
    CLOSE("CLOSE"),
    PLAY_VIDEO("PLAY_VIDEO"),
    PICKUP_GIFT("PICKUP_GIFT"),
    DOWNLOAD_VIDEO("DOWNLOAD_VIDEO"),
    SUBSCRIBE_EBOOK("SUBSCRIBE_EBOOK"),
    SUBSCRIBE_VIDEO("SUBSCRIBE_VIDEO"),
    READ_EBOOK("READ_EBOOK"),
    SUBSCRIBE_MUSIC("SUBSCRIBE_MUSIC"),
    OPEN_BANNER("OPEN_BANNER"),
    PLAY_SONG_LIST("PLAY_SONG_LIST");

    /**
     * In every entry this equals the constant's name, but getType resolves through valueOf, which
     * uses the constant name, so this string plays no part in lookup.
     */
    private final String type;

    FeedActionType(String type) {
      this.type = type;
    }

  }

  private AppLiteInfo app;
  /**
   * closeAfterClick and closeFeedName are plain data here; no method in this class acts on them.
   */
  private boolean closeAfterClick;
  private String closeFeedName;
  private EbookBaseInfo ebook;
  private String feedName;
  private FeedIntent intent;
  private String name;
  private SongListInfo songList;
  /**
   * Kept as raw text, so an unrecognised value is still stored; getType converts it on each call.
   */
  private String type;
  private String url;
  private NetVideoInfo video;

  public AppLiteInfo getApp() {
    return app;
  }

  public String getCloseFeedName() {
    return closeFeedName;
  }

  public EbookBaseInfo getEbook() {
    return ebook;
  }

  public String getFeedName() {
    return feedName;
  }

  public FeedIntent getIntent() {
    return intent;
  }

  public String getName() {
    return name;
  }

  public SongListInfo getSongListInfo() {
    return songList;
  }

  /**
   * valueOf is case-sensitive and does not trim. "PLAY_VIDEO" gives PLAY_VIDEO, while "play_video"
   * or " PLAY_VIDEO" give null, as does any unknown name.
   */
  public FeedActionType getType() {
    FeedActionType result = null;
    try {
      // A null type makes valueOf throw NullPointerException, which the catch below also
      // handles.
      result = FeedActionType.valueOf(type);
    } catch (IllegalArgumentException | NullPointerException ignored) {
      // ignored
    }
    return result;
  }

  public String getUrl() {
    return url;
  }

  public NetVideoInfo getVideo() {
    return video;
  }

  public boolean isCloseAfterClick() {
    return closeAfterClick;
  }

  public void setApp(AppLiteInfo app) {
    this.app = app;
  }

  public void setCloseAfterClick(boolean closeAfterClick) {
    this.closeAfterClick = closeAfterClick;
  }

  public void setCloseFeedName(String closeFeedName) {
    this.closeFeedName = closeFeedName;
  }

  public void setEbook(EbookBaseInfo ebook) {
    this.ebook = ebook;
  }

  public void setFeedName(String feedName) {
    this.feedName = feedName;
  }

  public void setIntent(FeedIntent intent) {
    this.intent = intent;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSongList(SongListInfo songList) {
    this.songList = songList;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVideo(NetVideoInfo video) {
    this.video = video;
  }

}
