/*
 * Serializable card that tags its content with a ContentType and carries both the content id and
 * the video info object.
 */
package com.brarofen.p4.video2.simba.http.model;

import com.brarofen.entities.video.NetVideoInfo;

import java.io.Serializable;

public class Card implements Serializable {

  private static final long serialVersionUID = -7162192673806914455L;

  public enum ContentType {
    VIDEO_SUBSCRIBE, VIDEO
  }

  public ContentType contentType;
  public long contentId;
  public NetVideoInfo content;

}
