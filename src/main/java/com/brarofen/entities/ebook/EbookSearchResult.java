/*
 * Holds one ebook search response: the query, a corrected query, related queries, session id,
 * query type, total count and the returned books. getEbookList hands back the result list, while
 * total is a separate field and is not computed from that list's size.
 */
package com.brarofen.entities.ebook;

import java.io.Serializable;
import java.util.List;

public class EbookSearchResult implements Serializable {

  private int total;
  private int queryType;
  private String query;
  private String sessionId;
  private String correctQuery;
  private List<EbookBaseInfo> result;
  private List<String> relatedQuery;

  public String getCorrectQuery() {
    return correctQuery;
  }

  public List<EbookBaseInfo> getEbookList() {
    return result;
  }

  public String getQuery() {
    return query;
  }

  public int getQueryType() {
    return queryType;
  }

  public List<String> getRelatedQuery() {
    return relatedQuery;
  }

  public String getSessionId() {
    return sessionId;
  }

  public int getTotal() {
    return total;
  }

}
