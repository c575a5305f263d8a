/*
 * Flattens one person entry from the person-by-video response into a serializable model carrying
 * cover URL, name, id, labels and the owning video type. A missing person gives a null cover and
 * name and an id of 0.
 */
package com.brarofen.p4.video2.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.http.delegate.GetPersonListByVideoIdDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailPersonIconModel implements BaseModel, Serializable {

  private static final long serialVersionUID = -2707709384171986574L;

  public final VideoType videoType;
  public final String coverUrl;
  public final String name;
  public final long personId;
  public final List<String> labelList = new ArrayList<String>();

  public VideoDetailPersonIconModel(VideoType videoType,
      GetPersonListByVideoIdDelegate.VideoPersonInfo videoPersonInfo) {
    this.videoType = videoType;
    PersonInfo person = videoPersonInfo.item;
    if (person != null) {
      // The cover URL is read only when a cover object exists.
      this.coverUrl = (person.cover != null) ? person.cover.getL() : null;
      this.name = person.name;
      this.personId = person.id;
    } else {
      this.coverUrl = null;
      this.name = null;
      this.personId = 0L;
    }
    // A null label is skipped, so the list holds zero or one label after construction.
    if (videoPersonInfo.label != null) {
      labelList.add(videoPersonInfo.label);
    }

  }
}
