package com.brarofen.p4.video.model;

import java.io.Serializable;
import java.util.List;

/** The filters of a type of videos: its categories, regions and spans of years. */
public class VideoFilterResult implements Serializable {
  private static final long serialVersionUID = 1L;

  private List<VideoCategoriesInfo> categories;
  private List<VideoAreasInfo> areas;
  private List<VideoYearsInfo> years;

  public List<VideoCategoriesInfo> getCategories() {
    return categories;
  }

  public List<VideoAreasInfo> getAreas() {
    return areas;
  }

  public List<VideoYearsInfo> getYears() {
    return years;
  }
}
