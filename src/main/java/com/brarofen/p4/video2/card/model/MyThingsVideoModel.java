package com.brarofen.p4.video2.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** A video of "my things": the video, what the row tells of it, and when it was last touched. */
public class MyThingsVideoModel implements BaseModel {

  public final VideoMetaModel metaModel;
  public final String detail;
  public final long time;

  public MyThingsVideoModel(VideoMetaModel metaModel, String detail, long time) {
    this.metaModel = metaModel;
    this.detail = detail;
    this.time = time;
  }
}
