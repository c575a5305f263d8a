/*
 * Represents a folder of local video files as one album and keeps its watch history in a JSON file
 * named .config inside that folder. The constructor copies the given episodes into a second list
 * for callers, derives a title, loads the config (migrating old version-0 files), and raises the
 * stored modification time if any file is newer. The watched-episode setters update the shared
 * config object and then write it back asynchronously on the thread pool. videoList is the backing
 * list, and videoListForUi is a copy that is rebuilt on every add or remove.
 */
package com.brarofen.p4.video.model;

import android.text.TextUtils;

import com.brarofen.base.utils.FileUtil;
import com.brarofen.base.utils.ThreadPool;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video.util.VideoFileParser;
import com.brarofen.p4.video2.model.VideoMetaModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 旧的本地视频专辑Model，已废弃
 */
@Deprecated
public class OldLocalVideoAlbumModel implements BaseModel, Serializable {

  /**
   * Both names start with a dot and are resolved against folderPath, as getConfigFilePath and
   * getMetaFilePath show.
   */
  public static final String CONFIG_FILE_NAME = ".config";
  public static final String VIDEO_INFO_FILE_NAME = ".videoinfo";
  /**
   * 视频ID
   */
  private long id;

  /**
   * 视频标题
   */
  private String videoTitle;

  /**
   * 文件夹路径
   */
  private String folderPath;

  /**
   * 专辑内视频数据
   */
  protected List<OldLocalVideoEpisodeInfo> videoList;
  
  /**
   * Copy handed out by getVideoList and scanned by isNew and getWatchedVideoEpisodeList; add and
   * remove replace it with a new list instead of changing it, so a caller already iterating an
   * earlier copy does not see the change.
   */
  protected List<OldLocalVideoEpisodeInfo> videoListForUi;

  /**
   * 视频元数据
   */
  private VideoMetaModel metaModel;

  /**
   * 观看记录和文件上次修改时间
   */
  private LocalVideoConfig config;

  /**
   * The config must be read before initLastModifyTime runs, because that method compares against
   * config.lastModifyTime and may write the config.
   */
  public OldLocalVideoAlbumModel(long id, String folderPath, List<OldLocalVideoEpisodeInfo> videoList) {
    this.id = id;
    this.folderPath = folderPath;
    this.videoList = videoList;
    this.videoListForUi = new ArrayList<OldLocalVideoEpisodeInfo>();
    this.videoListForUi.addAll(videoList);

    if (videoList == null || videoList.isEmpty()) {
      // With no episodes the id becomes the title, for example id 42 gives "42"; otherwise the
      // title is parsed from the first episode's path.
      this.videoTitle = String.valueOf(id);
    } else {
      this.videoTitle = VideoFileParser.parseVideoTitle(videoList.get(0).getFilePath());
    }
    config = readConfig(folderPath);

    initLastModifyTime();
  }

  /**
   * Takes the folder's own timestamp when there are no episodes, otherwise the largest
   * lastModified over the episode files (a missing file reports 0). It only ever raises the stored
   * value: files at 1000 and 3000 with 2000 stored write 3000, while 5000 stored is left alone and
   * nothing is written.
   */
  private void initLastModifyTime() {
    if (TextUtils.isEmpty(folderPath)) {
      return;
    }
    File file = new File(folderPath);
    long lastModifyTime;
    if (videoListForUi.isEmpty()) {
      lastModifyTime = file.lastModified();
    } else {
      lastModifyTime = 0;
      for (OldLocalVideoEpisodeInfo info : videoListForUi) {
        File temp = new File(info.getFilePath());
        lastModifyTime = temp.lastModified() > lastModifyTime ? temp.lastModified() : lastModifyTime;
      }
    }
    if (lastModifyTime > config.lastModifyTime) {
      setLastModifyTime(lastModifyTime);
    }
  }

  /**
   * Static and synchronized on the class, so reads and writes for every album are serialized. Any
   * read or parse error is swallowed, and a missing or unreadable file gives a fresh default
   * config, so the result is never null.
   */
  private synchronized static LocalVideoConfig readConfig(String folderPath) {
    JsonReader jsonReader = null;
    LocalVideoConfig localVideoConfig = null;
    File inputFile = new File(folderPath, CONFIG_FILE_NAME);
    if (inputFile.exists()) {
      try {
        jsonReader = new JsonReader(
            new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)))
        );
        localVideoConfig = new Gson().fromJson(jsonReader, LocalVideoConfig.class);
      } catch (FileNotFoundException e) {
      } catch (Exception e) {
      } finally {
        try {
          if (jsonReader != null) {
            jsonReader.close();
          }
        } catch (IOException e) {
        }
      }
    }
    // 旧的配置文件迁移1
    if (localVideoConfig != null && localVideoConfig.configVersion <= 0) {
      // Copies each legacy path from readedEpisodes into readedEpisodesMap with lastPlayTime 0,
      // skipping paths already in the map or no longer on disk. The upgraded config is then
      // written back, so version 1 is stored for the next read.
      localVideoConfig.configVersion = 1;
      if (localVideoConfig.readedEpisodes != null && localVideoConfig.readedEpisodes.isEmpty() == false) {
        if (localVideoConfig.readedEpisodesMap == null) {
          localVideoConfig.readedEpisodesMap = new HashMap<String, ReadLocalEpisodeItem>();
        }
        for (String filePath : localVideoConfig.readedEpisodes) {
          if (localVideoConfig.readedEpisodesMap.containsKey(filePath) == false && FileUtil.exists(filePath) == true) {
            ReadLocalEpisodeItem readedItem = new ReadLocalEpisodeItem();
            readedItem.lastPlayTime = 0;
            localVideoConfig.readedEpisodesMap.put(filePath, readedItem);
          }
        }
      }
      writeConfig(folderPath, localVideoConfig);
    }
    // A default config has version 0, no timestamps and empty collections, and it reaches disk
    // only when a later setter calls writeConfig.
    if ( localVideoConfig == null ) {
      localVideoConfig = new LocalVideoConfig();
    }
    return localVideoConfig;
  }

  /**
   * Creates the file synchronously if it is absent (failures ignored), then passes the
   * serialization to LocalVideoConfigWriter on the thread pool, so the file contents may still be
   * old when this returns.
   */
  private synchronized static void writeConfig(String folderPath, LocalVideoConfig config) {
    File outputFile = new File(folderPath, CONFIG_FILE_NAME);
    if (!outputFile.exists()) {
      try {
        outputFile.createNewFile();
      } catch (IOException e1) {
      }
    }
    ThreadPool.execute(new LocalVideoConfigWriter(outputFile, config));
  }

  /**
   * Locks on videoList so that concurrent adds and removes do not interleave while the list is
   * changed and the copy is rebuilt.
   */
  public void addLocalVideoEpisodeInfoToVideoList(OldLocalVideoEpisodeInfo localVideoEpisodeInfo) {
    synchronized (videoList) {
      videoList.add(localVideoEpisodeInfo);
      videoListForUi = new ArrayList<OldLocalVideoEpisodeInfo>();
      videoListForUi.addAll(videoList);
    }
  }

  public LocalVideoConfig getConfig() {
    return config;
  }

  public String getConfigFilePath() {
    return folderPath + File.separator + CONFIG_FILE_NAME;
  }

  /**
   * Returns 0 for an episode that has never been recorded as played.
   */
  public synchronized long getEpisodeLastPlayedTime(String filePath) {
    ReadLocalEpisodeItem item = config.readedEpisodesMap.get(filePath);
    return item == null ? 0 : item.lastPlayTime;
  }

  public String getFolderPath() {
    return folderPath;
  }

  public long getId() {
    return id;
  }

  public long getLastModifyTime() {
    return config.lastModifyTime;
  }

  public long getLastPlayTime() {
    return config.lastPlayTime;
  }
  
  public String getMetaFilePath() {
    return folderPath + File.separator + VIDEO_INFO_FILE_NAME;
  }
  public VideoMetaModel getMetaModel () {
    return metaModel;
  }
  public List<OldLocalVideoEpisodeInfo> getVideoList() {
    return videoListForUi;
  }

  public String getVideoTitle() {
    // Once setMetaModel has supplied a model, its title takes precedence over the parsed or
    // id-based title.
    return metaModel != null ? metaModel.videoTitle : videoTitle;
  }

  /**
   * Keeps the order of the copy and includes only episodes whose path has an entry in
   * readedEpisodesMap.
   */
  public List<OldLocalVideoEpisodeInfo> getWatchedVideoEpisodeList() {
    List<OldLocalVideoEpisodeInfo> result = new ArrayList<OldLocalVideoEpisodeInfo>();
    for (OldLocalVideoEpisodeInfo episode : videoListForUi) {
      if (isEpisodeReaded(episode.getFilePath())) {
        result.add(episode);
      }
    }
    return result;
  }

  public synchronized boolean isEpisodeReaded(String filePath) {
    return config != null && config.readedEpisodesMap != null
        && config.readedEpisodesMap.containsKey(filePath);
  }

  /**
   * True as soon as one episode in the copy has no watched record; an empty or null list gives
   * false.
   */
  public boolean isNew() {
    if ( videoListForUi != null ) {
      for (OldLocalVideoEpisodeInfo episodeInfo : videoListForUi) {
        if (isEpisodeReaded(episodeInfo.getFilePath()) == false) {
          return true;
        }
      }
    }
    return false;
  }

  public void removeLocalVideoEpisodeInfoFromVideoList(OldLocalVideoEpisodeInfo localVideoEpisodeInfo) {
    synchronized (videoList) {
      videoList.remove(localVideoEpisodeInfo);
      videoListForUi = new ArrayList<OldLocalVideoEpisodeInfo>();
      videoListForUi.addAll(videoList);
    }
  }

  /**
   * Does nothing when the config or map is null; otherwise it drops the record and persists the
   * config even if the path was not present.
   */
  public synchronized void setEpisodeDeleted(String filePath) {
    if (config != null && config.readedEpisodesMap != null) {
      config.readedEpisodesMap.remove(filePath);
      writeConfig(folderPath, config);
    }
  }

  /**
   * Creates the record on first play or reuses an existing one, and also stamps the album-level
   * lastPlayTime with the same value before writing.
   */
  public synchronized void setEpisodeReaded(String filePath, long lastPlayTime) {
    ReadLocalEpisodeItem readedItem = config.readedEpisodesMap.get(filePath);
    if (readedItem == null) {
      readedItem = new ReadLocalEpisodeItem();
    }
    readedItem.lastPlayTime = lastPlayTime;
    config.readedEpisodesMap.put(filePath, readedItem);
    config.lastPlayTime = lastPlayTime;
    writeConfig(folderPath, config);
  }

  /**
   * Persists immediately; initLastModifyTime calls it only when a newer timestamp was found.
   */
  public void setLastModifyTime(long lastModifyTime) {
    config.lastModifyTime = lastModifyTime;
    writeConfig(folderPath, config);
  }
  public void setMetaModel (VideoMetaModel model) {
    metaModel = model;
  }

  /**
   * Gson shape of the .config file. readedEpisodes is the legacy path set, read only by the
   * migration, and readedEpisodesMap maps a file path to its last play time.
   */
  public static class LocalVideoConfig implements Serializable {
    int configVersion;
    long lastModifyTime;
    long lastPlayTime;
    Set<String> readedEpisodes = new HashSet<String>();
    Map<String, ReadLocalEpisodeItem> readedEpisodesMap = new HashMap<String, ReadLocalEpisodeItem>();
  }

  public static class ReadLocalEpisodeItem implements Serializable {
    long lastPlayTime;
  }
}
