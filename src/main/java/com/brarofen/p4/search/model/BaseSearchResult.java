/*
 * Models one search response: counts summary, session id, result sections, related searches and a
 * spelling correction with its confidence level.
 */
package com.brarofen.p4.search.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BaseSearchResult implements Serializable {

  private static final long serialVersionUID = 8345711374503844148L;

  public static class Summary implements Serializable {

    private static final long serialVersionUID = -9152140897942919254L;

    public int sectionsNum;
    public int itemsNum;
    public int endIndex;
  }

  public static class RelatedSearchItem implements Serializable {

    private static final long serialVersionUID = 798892884850119662L;

    public String query;
    public String type;
  }

  public enum CorrConfRange {
    HIGH,
    LOW;

    /**
     * Returns null for empty text or anything not exactly HIGH or LOW, since valueOf is
     * case-sensitive and its exception is swallowed.
     */
    public static CorrConfRange parse(String range) {
      if (TextUtils.isEmpty(range)) {
        return null;
      }

      CorrConfRange corrConfRange = null;
      try {
        corrConfRange = CorrConfRange.valueOf(range);
      } catch (IllegalArgumentException e) {}
      return corrConfRange;
    }
  }

  public Summary summary;
  public String sessionId;
  public List<SearchSectionResult> sections;
  public IntentInfo intentInfo;
  public List<String> filteredTags;
  public List<RelatedSearchItem> relatedSearch;
  public String correctQuery;
  /**
   * Raw text; CorrConfRange.parse turns it into HIGH, LOW or null.
   */
  public String correctionConfidenceRange;
  public String query;

}
