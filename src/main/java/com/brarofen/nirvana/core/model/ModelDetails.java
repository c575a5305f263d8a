/*
 * Holds a Model's vertical-specific extras, with one serializable nested holder each for app,
 * game, video, music, ebook, wallpaper, subscribe, homepage and topic data. Every holder is
 * allocated with the ModelDetails, so code can write to model.details.app or read
 * model.details.subscribe without a null check. Each holder keeps its own serialVersionUID, except
 * WallpaperDetail and the nested AnimeInfo.
 */
package com.brarofen.nirvana.core.model;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.entities.app.ApkObbInfo;
import com.brarofen.entities.app.ExtensionPack;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.entities.ebook.EbookCategory;
import com.brarofen.entities.ebook.EbookProviderOpenInfo;
import com.brarofen.entities.music.MusicPicture;
import com.brarofen.entities.music.SPMusicInfo;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.entities.video.VideoCategory;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.topic.TopicType;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;
import com.brarofen.p4.startpage.feed.FeedCardType;
import com.brarofen.p4.startpage.view.feed.model.SectionType;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelDetails implements Serializable {

  private static final long serialVersionUID = -8194726061045586404L;

  /**
   * All nine holders are created for every ModelDetails, even when the model's vertical uses only
   * one of them.
   */
  public AppDetail app = new AppDetail();
  public GameDetail game = new GameDetail();
  public VideoDetail video = new VideoDetail();
  public MusicDetail music = new MusicDetail();
  public EbookDetail ebook = new EbookDetail();
  public WallpaperDetail wallpaper = new WallpaperDetail();
  public SubscribeDetail subscribe = new SubscribeDetail();
  public HomepageDetail homepage = new HomepageDetail();
  public AppTopicDetail topic = new AppTopicDetail();

  /**
   * Holds app package, install and upgrade data. SelfUpgradeLocalCardView.bindModel reads
   * downloadSize, path, priority, update, logTag and versionName from here to build a
   * SelfUpdateResult.
   */
  public static class AppDetail implements Serializable {

    private static final long serialVersionUID = -5844429669567704402L;

    public String packageName;
    public String appType;
    public String path;
    public long downloadSize;
    public int versionCode;
    public String versionName;

    public String recommendReason;

    public boolean advertisement;
    public String downloadCount;
    public String update;
    public String md5;
    public String signature;
    public String allSignatures;
    public String downloadUrl;
    public long lastUpdateTime;
    public long firstInstallTime;
    public boolean isInstalledInternal;

    public boolean compatible;

    public boolean isUpgradeIgnored;
    public LocalAppInfo.UpgradeInfo upgradeInfo;
    public List<String> incompatibleDetail;
    public SelfUpdateResult.SelfUpdatePriority priority;
    public boolean isMovable;
    public String dataDir;
    public String sourceDir;
    public String titlePinyinFirstChar;
    public List<ExtensionPack> extensionPacks;
    public List<ApkObbInfo> apkObbs;
    /**
     * In self-upgrade binding this text becomes the update log shown in the card's change log.
     */
    public String logTag;
    public String detailParam;

    public int advertisementType;

    public String packageInstaller;
    public boolean isSystemApp;

    public boolean freeTraffic;

    public String businessId;

    public String paidStatus;
    public String displayStatUrl;

    public List<CardViewModel.SubBadgeType> subBadges;

  }

  /**
   * It has no fields of its own, and it exists so that details.game is non-null.
   */
  public static class GameDetail implements Serializable {

    private static final long serialVersionUID = 5205110489128327357L;

  }

  public static class VideoDetail implements Serializable {

    public static final class AnimeInfo implements Serializable {
      public String name;
      public String url;
      public boolean hasMore;
      public List<String> itemIds;
      public List<String> itemNames;
      public String updateFrequency;
    }

    private static final long serialVersionUID = -5719808036497682505L;

    public int totalEpisodesNum;
    public int episodeNum;

    public String videoTitle;
    public long videoId;
    public String largeCoverUrl;
    public String smallCoverUrl;
    public AnimeInfo anime;
    public VideoType videoType;
    public VideoSubType subType;
    public long createdDate;
    public long totalSize;
    public long updatedDate;
    public long episodeDate;
    public long downloadCount;
    public String recommend;

    public List<String> providerNames;

    /**
     * The three source sets are final and start empty. They are filled in place rather than
     * replaced, so they are never null.
     */
    public final Set<String> privateDownloadSourceSet = new HashSet();

    public final Set<String> commonDownloadSourceSet = new HashSet();

    public final Set<String> playSourceSet = new HashSet();

    public boolean noPlayExpDownloadUrls;
    public boolean noPrivateDownloadUrls;
    public boolean noPlayInfos;
    public boolean noDownloadUrls;

    public String sectionRecommend;
    public int latestEpisodeNum;
    public long latestEpisodeDate;

    /**
     * This is a full nested Model and is not transient. Serializing a VideoDetail therefore also
     * serializes that episode model and all of its details.
     */
    public Model defaultEpisode;
    public List<VideoCategory> videoCategories;

    public List<CardViewModel.SubBadgeType> subBadges;
    public VideoCardViewModel.Style style;

    public String subscribeUrl;
  }

  public static class MusicDetail implements Serializable {

    private static final long serialVersionUID = -2090344016358697955L;

    public long id;
    public long updatedDate;
    public SPMusicInfo.SPMusicType spMusicType;
    public MusicPicture cover;

    public SongListInfo.AlbumType albumType;
    public SongListInfo playSongs;

  }

  public static class EbookDetail implements Serializable {

    private static final long serialVersionUID = 1733801712649601618L;

    public long id;
    public List<String> authors;
    public EbookCategory category;
    public EbookCategory subCategory;
    public List<String> providerNames;
    public String status;
    public String subscribeUri;
    public long words;
    public EbookBaseInfo.CoverUrls cover;
    public String latestEpisodeTitle;
    public long latestEpisodeId;
    /**
     * Stored as a Date here, whereas VideoDetail and MusicDetail keep updatedDate as a long.
     */
    public Date updatedDate;
    public int rating;
    public String source;
    public String sourceChapterListUrl;
    public String publishType;
    public int totalChaptersNum;
    public int monthlyReadCount;
    public int weeklyReadCount;
    public int totalReadCount;
    public boolean onlyProviderOpen;

    public boolean canSubscribe;

    public List<CardViewModel.SubBadgeType> subBadges;

    public List<EbookProviderOpenInfo> providerOpenInfos;

  }

  /**
   * Empty and without a declared serialVersionUID, so Java serialization computes one from the
   * class structure.
   */
  public static class WallpaperDetail implements Serializable {}

  public static class SubscribeDetail implements Serializable {

    private static final long serialVersionUID = 4061435024061654713L;

    /**
     * Read by SubscribeButtonBinder.bind, which calls hasSubscribed on it and passes it to the
     * subscribe listeners. It stays null unless assigned, because SubscribeDetail does not create
     * it.
     */
    @Deprecated
    public SubscribePublisher publisher;

  }

  public static class HomepageDetail implements Serializable {

    private static final long serialVersionUID = -3697583717235190321L;

    public FeedCardType cardType;
    public SectionType sectionType;

  }

  /**
   * Topic extras: a TopicType plus an alias string.
   */
  public static class AppTopicDetail implements Serializable {

    private static final long serialVersionUID = -7877104341736454114L;

    public TopicType topicType;
    public String alias;

  }

}
