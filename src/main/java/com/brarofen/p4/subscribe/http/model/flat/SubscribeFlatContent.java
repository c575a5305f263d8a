/*
 * Carries the content of a flat subscribe card: a type tag plus slots for a publisher, an app, a
 * game and a video. Nothing in this class ties the tag to the slot that is filled.
 */
package com.brarofen.p4.subscribe.http.model.flat;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.video.NetVideoInfo;
import com.google.gson.annotations.SerializedName;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

import java.io.Serializable;

public class SubscribeFlatContent implements Serializable {

  private static final long serialVersionUID = -1142071133485864930L;

  public DetailType type;
  public SubscribePublisher publisher;
  public AppLiteInfo app;
  public AppLiteInfo game;
  public NetVideoInfo video;

  public enum DetailType {
    @SerializedName("APP")
    APP,
    @SerializedName("VIDEO")
    VIDEO,
    @SerializedName("GAME")
    GAME,
    @SerializedName("PUBLISHER")
    PUBLISHER
  }
}
