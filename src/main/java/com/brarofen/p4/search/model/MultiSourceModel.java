package com.brarofen.p4.search.model;

import java.util.List;

/**
 * A uni search result whose content several apps provide: the apps to choose from, and what the
 * card shows.
 */
public interface MultiSourceModel {

  String getAction();

  List<? extends SearchItem> getInAppSearchInfos();

  String getTitle();

  UniContentInfo.UniContentTemplate getUniContentTemplate();
}
