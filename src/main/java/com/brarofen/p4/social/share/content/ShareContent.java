package com.brarofen.p4.social.share.content;

/**
 * What a share hands on to the app that the user picks; a new one has no subject yet.
 */
public class ShareContent {
  private String subject;

  public String getSubject() {
    return subject;
  }
}
