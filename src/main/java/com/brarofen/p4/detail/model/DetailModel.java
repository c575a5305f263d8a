package com.brarofen.p4.detail.model;

import android.util.Pair;

import java.util.List;

/**
 * What a detail popup's header shows: a cover, a title and lines of label and value.
 */
public class DetailModel {

  public final String coverUrl;
  public final String title;
  public final List<Pair<String, String>> details;

  public DetailModel(String coverUrl, String title, List<Pair<String, String>> details) {
    this.coverUrl = coverUrl;
    this.title = title;
    this.details = details;
  }
}
