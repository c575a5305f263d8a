/*
 * Holds an ebook's table of contents as volumes of chapters, plus a signature string.
 * generateIndexFields flattens the volumes once into an id-to-chapter map and an ordered chapter
 * list, filling each chapter's display date along the way. The two local getters return null until
 * it has run on non-null volumes.
 */
package com.brarofen.entities.ebook;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbookCatalogues implements Serializable {

  public static class Chapter implements Serializable {

    private long id;
    private String title;
    /**
     * Boxed Long, so a missing time stays null, which getUpdatedDate passes on as a null Date.
     */
    private Long updatedDate;
    private int volumeNum;
    private String localDisplayTitle;
    private String localDisplayDate;
    private boolean workRelated;
    
    public long getId() {
      return id;
    }

    public String getLocalDisplayDate() {
      return localDisplayDate;
    }

    public String getLocalDisplayTitle() {
      return title;
    }

    public String getTitle() {
      return title;
    }

    public Date getUpdatedDate() {
      return updatedDate == null ? null : new Date(updatedDate);
    }

    public int getVolumeNum() {
      return volumeNum;
    }

    public boolean isWorkRelated() {
      return workRelated;
    }

    public void setLocalDisplayDate(String localDisplayDate) {
      this.localDisplayDate = localDisplayDate;
    }

    public void setLocalDisplayTitle(String localDisplayTitle) {
      this.localDisplayTitle = localDisplayTitle;
    }

  }

  public static class Volume implements Serializable {

    private long id;
    private String title;
    private Long updatedDate;
    private List<Chapter> chapters;

    public List<Chapter> getChapters() {
      return chapters;
    }

    public long getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public Date getUpdatedDate() {
      return updatedDate == null ? null : new Date(updatedDate);
    }
  }

  private String signature;
  private List<Volume> volumes;
  private Map<Long, Chapter> localChaptersMap;
  private List<Chapter> localChaptersList;

  /**
   * 根据volumes生成章节索引Map和List
   */
  public void generateIndexFields() {
    // Runs at most once: if either index already exists it returns, and with null volumes both
    // indexes stay null.
    if (volumes == null || (localChaptersMap != null || localChaptersList != null)) {
      return;
    }

    localChaptersMap = new HashMap<Long, Chapter>();
    localChaptersList = new ArrayList<Chapter>();

    // One formatter per call: SimpleDateFormat is not thread-safe, so a local instance is not
    // shared; dates use the default time zone.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    for (int i = 0; i < volumes.size(); i++) {
      Volume volume = volumes.get(i);
      if (volume.getChapters() == null) {
        continue;
      }
      for (int j = 0; j < volume.getChapters().size(); j++) {
        Chapter chapter = volume.getChapters().get(j);
        // Chapters without a time get an empty display date rather than null.
        chapter.setLocalDisplayDate(chapter.getUpdatedDate() == null ? "" : format.format(chapter
            .getUpdatedDate()));
        // A duplicate chapter id keeps the later chapter in the map while the list keeps both, so
        // the list can be longer than the map.
        localChaptersMap.put(chapter.getId(), chapter);
        // List order follows volume order, then chapter order within each volume.
        localChaptersList.add(chapter);
      }
    }
  }

  public List<Chapter> getLocalChaptersList() {
    return localChaptersList;
  }

  public Map<Long, Chapter> getLocalChaptersMap() {
    return localChaptersMap;
  }

  public String getSignature() {
    return signature;
  }

  public List<Volume> getVolumes() {
    return volumes;
  }
}
