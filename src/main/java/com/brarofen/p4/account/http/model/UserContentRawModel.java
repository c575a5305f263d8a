/*
 * One content record made of a timestamp plus comment, app and video parts, all exposed as public
 * fields.
 */
package com.brarofen.p4.account.http.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.video.NetVideoInfo;

import java.io.Serializable;

public class UserContentRawModel implements Serializable
{
  public long timeStamp;

  public UserCommentModel commentsInfo;

  public AppLiteInfo appInfo;

  public NetVideoInfo videoInfo;
}
