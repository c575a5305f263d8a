package com.brarofen.p4.video.model;

import com.google.gson.Gson;
import com.brarofen.p4.video.util.VideoFileParser;

import java.io.File;

/** Writes the config of a local episode as JSON beside its file. */
final class LocalEpisodeConfigWriter implements Runnable {
  private final OldLocalVideoEpisodeInfo episode;

  LocalEpisodeConfigWriter(OldLocalVideoEpisodeInfo episode) {
    this.episode = episode;
  }

  @Override
  public void run() {
    synchronized (episode) {
      ConfigFiles.write(new File(VideoFileParser.getFolderPath(episode.filePath),
          episode.getConfigFileName()), new Gson().toJson(episode.config));
    }
  }
}
