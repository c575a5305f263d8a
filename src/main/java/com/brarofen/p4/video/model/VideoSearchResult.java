/*
 * Serializable container for one video search response: the query and corrected query, total
 * count, session, query type, videos and related queries.
 */
package com.brarofen.p4.video.model;

import com.brarofen.entities.video.NetVideoInfo;

import java.io.Serializable;
import java.util.List;

public class VideoSearchResult implements Serializable {

  private static final long serialVersionUID = -791533358168480658L;
  
  public String correctQuery;
  public int total;
  public String sessionId;
  public String queryType;
  public String query;
  public List<NetVideoInfo> videoList;
  public List<String> relatedQuery;

}
