/*
 * Describes one local video file: its title, episode number, id and date are parsed from the file
 * name and path when it is built. It then loads an optional JSON sidecar named after the episode
 * id in the same folder, which carries a provider name, a private flag and a video type. When that
 * sidecar is missing or cannot be parsed, config stays null and the accessors fall back to null,
 * false or the parsed title. asyncWriteConfig passes this object to a writer on the thread pool.
 */
package com.brarofen.p4.video.model;

import com.brarofen.base.utils.FileUtil;
import com.brarofen.base.utils.ThreadPool;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.brarofen.p4.video.util.VideoFileParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;

@Deprecated
public class OldLocalVideoEpisodeInfo implements Serializable {

  private static final long serialVersionUID = 3483340153939528113L;

  private static final String CONFIG_FILE_NAME_END = ".episode";
  private static final String POINT = ".";

  final String filePath;

  long episodeId;

  private String title;
  private int episodeNum;
  private long episodeDate;
  LocalEpisodeConfig config;

  /**
   * episodeId must be assigned before readConfig, because the sidecar file name is built from it.
   */
  public OldLocalVideoEpisodeInfo(String filePath) {
    this.filePath = filePath;

    String fileName = FileUtil.getFileName(filePath);
    title = VideoFileParser.parseEpisodeTitle(fileName);
    episodeNum = VideoFileParser.parseEpisodeNum(fileName);
    episodeId = VideoFileParser.parseEpisodeId(filePath);
    episodeDate = VideoFileParser.parseEpisodeDate(fileName);

    config = readConfig();
  }

  /**
   * Returns null when the sidecar is absent or any read or parse error occurs, because those
   * exceptions are swallowed.
   */
  private synchronized LocalEpisodeConfig readConfig() {
    JsonReader reader = null;
    LocalEpisodeConfig episodeConfig = null;
    File inputFile = new File(VideoFileParser.getFolderPath(filePath), getConfigFileName());
    if (inputFile.exists()) {
      try {
        reader = new JsonReader(new InputStreamReader(new FileInputStream(inputFile)));
        episodeConfig = new Gson().fromJson(reader, LocalEpisodeConfig.class);
      } catch (FileNotFoundException e) {
      } catch (Exception e) {
      } finally {
        try {
          if (reader != null) {
            reader.close();
          }
        } catch (IOException e) {
        }
      }
    }
    return episodeConfig;
  }

  public synchronized void asyncWriteConfig() {
    ThreadPool.execute(new LocalEpisodeConfigWriter(this));
  }

  /**
   * For episode id 123 this gives ".123.episode".
   */
  public String getConfigFileName() {
    return POINT + episodeId + CONFIG_FILE_NAME_END;
  }

  public long getEpisodeDate() {
    return episodeDate;
  }

  public long getEpisodeId() {
    return episodeId;
  }

  public int getEpisodeNum() {
    return episodeNum;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getFullConfigFileName() {
    return VideoFileParser.getFolderPath(filePath) + File.separator + getConfigFileName();
  }

  public String getProviderName() {
    return config != null ? config.providerName : null;
  }

  /**
   * Only a config whose type parses to MOVIE switches to the video title parsed from the full
   * path; a null config or an unrecognized type keeps the episode title.
   */
  public String getTitle() {
    return config != null && VideoType.getVideoType(config.videoType) == VideoType.MOVIE ? VideoFileParser
        .parseVideoTitle(filePath) : title;
  }

  public boolean isPrivate() {
    return config != null ? config.isPrivate : false;
  }

  public class LocalEpisodeConfig implements Serializable {

    private static final long serialVersionUID = -315864448462253192L;

    public LocalEpisodeConfig(String providerName, boolean isPrivate, String videoType) {
      this.providerName = providerName;
      this.isPrivate = isPrivate;
      this.videoType = videoType;
    }

    public String providerName = null;
    public boolean isPrivate = false;
    public String videoType = null;
  }
}
