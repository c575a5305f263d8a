package com.brarofen.p4.community.http.model;

import java.io.Serializable;

/**
 * A picture of the community API: its url.
 */
public class CommunityImageInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  public String url;
}
