/*
 * Represents a music ranking issue as a cleanup item. The id and description come from the
 * RankIssue, while the title, cover url and size come from the caller. The constructor fixes the
 * content type from the issue's isNew flag.
 */
package com.brarofen.p4.clean.model;

import com.brarofen.image.ImageUri;
import com.brarofen.p4.music.http.model.RankIssue;

public class MusicRankingGarbage implements Garbage {

  private static final long serialVersionUID = 61984214665564984L;

  private final RankIssue issue;
  
  private final long size;
  
  private final String title;
  private final int contentType;
  
  private final ImageUri iconUri;
  
  
  public MusicRankingGarbage(RankIssue rankIs, String title, String coveUrl, long size) {
    this.size = size;
    this.issue=rankIs;
    this.iconUri=new ImageUri(coveUrl, ImageUri.ImageUriType.NETWORK);
    this.title=title;
    // isNew true gives content type 14; false gives 13.
    if(rankIs.isNew){
      contentType = 14;
    }else{
      contentType = 13;
    }
  }

  @Override
  public boolean showAction() {
    return true;
  }

  @Override
  public long getId() {
    return issue.getId();
  }

  @Override
  public int getContentTypeId() {
    return contentType;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubTitle() {
    return null;
  }

  @Override
  public String getRelativeFilePath() {
    // No file path exists for this item, so the title is returned in its place.
    return title;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    return iconUri;
  }

  @Override
  public String getDescription() {
    return issue.getDescription();
  }

  @Override
  public String getAlertInfo() {
   return null;
  }

  @Override
  public String getSimpleAlertInfo() {
    return null;
  }
 
  public boolean isNew(){
    return !issue.isNew;
  }
  
  public int getSongSize(){
      // A null song list counts as zero songs.
      return issue.songs == null ? 0 : issue.songs.size();
  }

  public RankIssue getIssue() {
    return issue;
  }
}
