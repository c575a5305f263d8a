/*
 * Builds a history record from a raw content record, converting only its app part into history
 * form.
 */
package com.brarofen.p4.account.http.model;

import com.brarofen.entities.app.AppHistoryInfo;
import com.brarofen.entities.video.NetVideoInfo;

import java.io.Serializable;

public class UserHistoryContentRawModel implements Serializable
{

  private static final long serialVersionUID = -5573433386613454840L;

  public UserHistoryContentRawModel(UserContentRawModel model)
  {
    commentsInfo = model.commentsInfo;
    // The app part is wrapped in a new AppHistoryInfo; comment and video keep the same references
    // as the source.
    appInfo = new AppHistoryInfo(model.appInfo);
    videoInfo = model.videoInfo;
    timeStamp = model.timeStamp;
  }

  public long timeStamp;

  public UserCommentModel commentsInfo;

  public AppHistoryInfo appInfo;

  public NetVideoInfo videoInfo;
}
