package com.brarofen.p4.video.model;

import com.google.gson.Gson;

import java.io.File;

/** Writes the config of a local video folder as JSON into its config file. */
final class LocalVideoConfigWriter implements Runnable {
  private final File outputFile;
  private final OldLocalVideoAlbumModel.LocalVideoConfig config;

  LocalVideoConfigWriter(File outputFile, OldLocalVideoAlbumModel.LocalVideoConfig config) {
    this.outputFile = outputFile;
    this.config = config;
  }

  @Override
  public void run() {
    ConfigFiles.write(outputFile, new Gson().toJson(config));
  }
}
