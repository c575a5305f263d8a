/*
 * Records one user action, such as a like, a song switch or a scene switch, as a serializable
 * value. The constructor sets only the action name; the other public fields keep their defaults
 * until assigned.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;

public class UserAction implements Serializable
{
  private static final long serialVersionUID = 1333714169528069685L;

  public static enum ActionName
  {
    LIKE, DISLIKE, SWITCH_SONG, PLAY_OVER, SWITCH_SCENE
  }

  public static enum ActionFrom
  {
    MUSIC_X, NORMAL
  }

  public ActionName name;
  public boolean status;
  public String type;
  public long fromSceneId;
  public long toSceneId;
  public String songId;
  public long playTime;
  public ActionFrom from;
  public String parentId;

  public UserAction(ActionName name)
  {
    this.name = name;
  }

}
